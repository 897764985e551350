/*
 * Shows a paged list of orders for a signed-in user, filtered by the query map passed in the
 * arguments, and blocks every network load until the user is logged in. onCreate reads that map,
 * derives a per-user cache key and registers a logout receiver, which onDestroy unregisters.
 * requestData either hands off to the base list loader, which calls sendRequestData and later
 * parseList (or readList for cached data), or marks the fragment as waiting for login. That
 * mIsWatingLogin flag is shared with onResume and the logout receiver, and tapping an order opens
 * either reviews or shop details depending on the status filter.
 */
package com.talritec.android.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.activitys.ReviewsActivity;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.adapter.ListBaseAdapter;
import com.talritec.android.adapter.OrderAdapter;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.listener.ListEntity;
import com.talritec.android.pojo.Item;
import com.talritec.android.pojo.OlderBean;
import com.talritec.android.utils.CyptoUtils;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.EmptyLayout;

import java.io.Serializable;
import java.util.HashMap;

public class OrdersFragment extends BaseListFragment<OlderBean.DataEntity> implements AdapterView.OnItemClickListener {
    public static final String ARG = "arg";
    protected static final String TAG = OrdersFragment.class.getSimpleName();

    private static final String CACHE_KEY_PREFIX = "older_list";

    /**
     * 我是否在等待用户登录 （未登录 并且 发送http请求）
     */
    private boolean mIsWatingLogin;
    /**
     * Query parameters for the order request; sendRequestData writes the page fields into this
     * same map on every call.
     */
    private HashMap<String, String> argMap;

    private Activity aty;
    /**
     * Cache key suffix, which is an MD5 of the map text plus the user's phone when logged in, and
     * null otherwise.
     */
    private String itemType;

    public void setArgMap(HashMap<String, String> argMap) {
        this.argMap = argMap;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so a logout broadcast reaches the
        // fragment for its whole created lifetime.
        IntentFilter filter = new IntentFilter("com.talritec.action.LOGOUT");
        getActivity().registerReceiver(mLogoutReceiver, filter);
        if (getArguments() != null) {
            argMap = (HashMap<String, String>) getArguments().getSerializable(ARG);
            // The map's text is the base of the key, so a different filter gives a different cache
            // entry, and adding the phone before hashing keeps two users' caches apart, e.g. the
            // same status filter for two phones yields two different MD5 strings.
            itemType = argMap.toString();
            if (AppContext.getInstance().isLogin()) {
                itemType = itemType + "_" + AppContext.getInstance().getPhone();
                itemType = CyptoUtils.stringToMD5(itemType);
            } else {
                // Without a login the key becomes null, and getCacheKeyPrefix then yields
                // "older_listnull", because string concatenation writes null as text.
                itemType = null;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        aty = getActivity();
        return view;
    }


    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mLogoutReceiver);
        super.onDestroy();
    }

    /**
     * Request code for the review screen; onActivityResult reloads the list only for this code.
     */
    private final static int REQUESTCODE = 100;

    @Override
    public void onResume() {
        // These are set before super.onResume so the base class resumes at page 0 in refresh state
        // when an earlier load was blocked by a missing login.
        if (mIsWatingLogin) {
            mCurrentPage = 0;
            mState = STATE_REFRESH;
        }

        super.onResume();
    }

    @Override
    protected ListBaseAdapter<OlderBean.DataEntity> getListAdapter() {
        return new OrderAdapter(aty);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX + itemType;
    }

    @Override
    protected ListEntity<OlderBean.DataEntity> parseList(String json) throws Exception {
        OlderBean data = GsonJsonHttpResponseHandler.parsedJson(json, OlderBean.class);
        // The total page count comes from the server count so the base pager knows where to stop;
        // readList repeats this step so the limit also holds for cached data.
        mTotalPage = initPageCount(data.getCount());
        return data;
    }


    @Override
    protected ListEntity<OlderBean.DataEntity> readList(Serializable serializable) {
        OlderBean item = (OlderBean) serializable;
        mTotalPage = initPageCount(item.getCount());
        return item;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mListView.setOnItemClickListener(this);

        // Tapping the error view retries only when logged in; otherwise it shows a toast and
        // leaves the error in place.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    requestData(false);
                } else {
                    ToastUtil.showToast("请登录-来自我的订单界面");
                }
            }
        });
    }


    @Override
    protected void requestData(boolean refresh) {
        // The flag set in each branch tells onResume whether to restart from page 0.
        if (AppContext.getInstance().isLogin()) {
            mIsWatingLogin = false;
            super.requestData(refresh);
        } else {
            mIsWatingLogin = true;
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            mErrorLayout.setErrorMessage(getString(R.string.unlogin_tip));
        }
    }

    @Override
    protected void sendRequestData() {
        // page and page_size overwrite the previous values in the shared map each time, and pages
        // are fixed at 10 items.
        argMap.put("page", mCurrentPage + "");
        argMap.put("page_size", "10");
        UrlAPi.orderLists(getResponseHandler(Item.class), argMap, getContext());
    }

    @Override
    protected void onRefreshNetworkSuccess() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An id of -1 is treated as a row with no adapter item and ignored; otherwise the id, not
        // the position, serves as the adapter index.
        if (id == -1) {
            return;
        }

        OlderBean.DataEntity order = mAdapter.getItem((int) id);
        if (order != null) {
            // The status filter "3" leads to the review screen, started for a result so that a
            // successful review reloads the list; any other filter opens the shop instead.
            if ("3".equals(argMap.get("status"))) {
                TLog.analytics(order.toString());
                ReviewsActivity.Show(this, order.merchant_id, order.order_no, REQUESTCODE);
            } else {
                ShopDetailsActivity.Show(getActivity(), order.merchant_id);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK returned from the review screen triggers a reload from page 0.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUESTCODE) {
            mCurrentPage = 0;
            mState = STATE_REFRESH;
            requestData(true);
        }
    }

    // /////////////////自定义ACTION//////////////////////

    private final BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing before the view exists; otherwise it marks the fragment as waiting and
            // shows the not-logged-in message, so the next onResume restarts paging.
            if (mErrorLayout != null) {
                mIsWatingLogin = true;
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
                mErrorLayout.setErrorMessage(getString(R.string.unlogin_tip));
            }
        }
    };


}
