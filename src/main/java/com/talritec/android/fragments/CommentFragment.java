/*
 * Shows a merchant's comments in a list. The id from the arguments is read in onCreate. As soon as
 * the view is bound in onCreateView, the merchant detail for that id is requested, with a wait
 * dialog shown meanwhile. When the response parses with error code 0 and the view still exists,
 * its comment list fills the list view.
 */
package com.talritec.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.adapter.ShopMessageAdapter;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.TLog;

import java.util.List;

public class CommentFragment extends BaseFragment {
    protected static final String TAG = OrdersFragment.class.getSimpleName();
    public static final String ARG_ID = "id";
    String id;

    public static CommentFragment newInstance(String id) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // Stored under "id", the same key that ARG_ID reads back in onCreate.
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;

    }


    public CommentFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = (String) getArguments().getSerializable(ARG_ID);
        }
    }

    @Bind(R.id.lv_commentt)
    ListView lvCommentt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_detial, container, false);
        ButterKnife.bind(this, view);
        requestData(id);
        return view;
    }

    private void initListView(List<ShopDetail.CommentListEntity> list) {
        // Each call adds one more empty header and footer; it runs once per successful response.
        lvCommentt.addFooterView(new View(getContext()));
        lvCommentt.addHeaderView(new View(getContext()));
        lvCommentt.setAdapter(new ShopMessageAdapter(getContext(), list));
    }


    public void requestData(String id) {
        showWaitDialog();
        // Passes the id, plus an empty string in the category position that EarlyFragment fills
        // with its cate_id.
        UrlAPi.getMerchantDetail(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String res) {
                TLog.analytics("读取网络数据--请求完成" + res);
                ShopDetail detail = GsonJsonHttpResponseHandler.parsedJson(res, ShopDetail.class);
                //初始化页面
                // Skipped when the view is already gone, e.g. the fragment was removed meanwhile.
                if (detail != null && detail.getErr() == 0 && lvCommentt != null) {
                    initListView(detail.comment);
                }
                // The dialog is hidden on both the success path and the error path, even when the
                // list is not filled.
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable error, String content, Object errInfo) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                hideWaitDialog();
            }
        }), id, "", getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lvCommentt to null, which the response callback checks before it touches
        // the list.
        ButterKnife.unbind(this);
    }
}
