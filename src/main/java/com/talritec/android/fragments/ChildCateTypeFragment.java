/*
 * Paged list of categories of type "1" from the index-category endpoint; tapping a category opens
 * the child-care list for that category id with the same type. The merchant id from the arguments
 * only forms part of the cache key. It is read in onCreateView, so the key exists only after the
 * view is built. Parsed or cached CateType results also set the total page count.
 */
package com.talritec.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talritec.android.R;
import com.talritec.android.activitys.ChildCareActivity;
import com.talritec.android.adapter.ChildCateTypeAdapter;
import com.talritec.android.adapter.ListBaseAdapter;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.pojo.CateType;
import com.talritec.android.pojo.Item;

import java.io.Serializable;

public class ChildCateTypeFragment extends BaseListFragment<CateType.Cate> {
    private Activity aty;
    private static final String CACHE_KEY_PREFIX = "childcatetype_childcare_";
    /**
     * Passed both to the adapter and to the screen opened on a tap.
     */
    public static final String TYPE = "1";
    private String itemType;
    private String merchant_id;

    public static ChildCateTypeFragment newInstance(String merchant_id) {
        ChildCateTypeFragment fragment = new ChildCateTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchant_id", merchant_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catetype_learning;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        aty = getActivity();
        merchant_id = getArguments().getString("merchant_id");
        itemType = merchant_id;
        return view;
    }

    @Override
    protected ListBaseAdapter<CateType.Cate> getListAdapter() {
        return new ChildCateTypeAdapter(aty, TYPE);
    }

    @Override
    protected String getCacheKeyPrefix() {
        // Merchant id 42 gives "childcatetype_childcare__42_", with a double underscore because
        // the prefix already ends in one.
        return CACHE_KEY_PREFIX + "_" + itemType + "_";
    }

    @Override
    protected CateType parseList(String json) throws Exception {
        CateType data = GsonJsonHttpResponseHandler.parsedJson(json, CateType.class);
        // The total page count comes from the response's count; readList does the same for cached
        // data.
        mTotalPage = initPageCount(data.getCount());
        return data;
    }

    @Override
    protected CateType readList(Serializable serializable) {
        CateType item = (CateType) serializable;
        mTotalPage = initPageCount(item.getCount());
        return item;
    }

    @Override
    protected long getAutoRefreshTime() {
        return 3000;
    }

    @Override
    protected void sendRequestData() {
        // The request always asks for category type "1"; neither the paging state nor the merchant
        // id is sent.
        UrlAPi.getIndexCate(getResponseHandler(Item.class), "1", getContext());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Rows that report id -1 are skipped; any other id is used as the adapter index.
        if (id != -1L) {
            CateType.Cate cate = mAdapter.getItem((int) id);
            if (cate != null) {
                ChildCareActivity.Show(getActivity(), TYPE, cate.id);
            }
        }
    }
}
