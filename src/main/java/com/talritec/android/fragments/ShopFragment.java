/*
 * Lists recommended merchants for the current city page by page and opens a shop's details when
 * one is tapped. The area and sort ids from newInstance only feed the cache key; the request
 * itself sends the city from AppContext with hot_rec set to 1. The base list fragment drives
 * loading: it calls sendRequestData for network pages, and parseList or readList for fresh or
 * cached JSON, both of which set the total page count.
 */
package com.talritec.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.adapter.ListBaseAdapter;
import com.talritec.android.adapter.ShopListAdapter;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.pojo.ShopList;
import com.talritec.android.views.TopView;

import java.io.Serializable;
import java.util.HashMap;

public class ShopFragment extends BaseListFragment<ShopList.Data> {


    private static final String CACHE_KEY_PREFIX = "childcarefragment";

    private String itemType;

    private int sortId;
    private int areaId;
    private static final String ARG_SORTID = "arg_sortId";
    private static final String ARG_AREAID = "arg_areaid";

    private Activity aty;


    @Bind(R.id.top_view)
    TopView topView;


    /**
     * The ids go through a Bundle so they survive the system recreating the fragment.
     */
    public static ShopFragment newInstance(int areaid, int sortid) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_AREAID, areaid);
        args.putInt(ARG_SORTID, sortid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            areaId = getArguments().getInt(ARG_AREAID);
            sortId = getArguments().getInt(ARG_SORTID);
            // For example, area 5 and sort 2 give "5_2".
            itemType = String.format("%s_%s", areaId, sortId);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        aty = getActivity();
        // Binding happens after super.onCreateView has built the view, so topView exists before
        // its title is set.
        ButterKnife.bind(this, view);

        topView.setTitle("优秀商家");
        return view;
    }

    @Override
    protected ListBaseAdapter<ShopList.Data> getListAdapter() {
        return new ShopListAdapter(aty);
    }

    @Override
    protected String getCacheKeyPrefix() {
        // The page number is part of the key, so each page is cached separately, e.g.
        // "childcarefragment_5_2_0" for the first page of area 5, sort 2.
        String cacheKey = CACHE_KEY_PREFIX + "_" + itemType + "_" + mCurrentPage;
        return cacheKey;
    }

    @Override
    protected ShopList parseList(String json) throws Exception {
        ShopList data = GsonJsonHttpResponseHandler.parsedJson(json, ShopList.class);
        mTotalPage = initPageCount(data.getCount());
        return data;
    }

    @Override
    protected ShopList readList(Serializable serializable) {
        ShopList item = (ShopList) serializable;
        mTotalPage = initPageCount(item.getCount());
        return item;
    }

    @Override
    protected long getAutoRefreshTime() {
        // Returned to the base class as its auto-refresh interval.
        return 5;
    }

    @Override
    protected void sendRequestData() {
        // The double-brace form builds a fresh anonymous HashMap on each call, so no parameters
        // carry over between requests.
        UrlAPi.getMerchantList(getResponseHandler(ShopList.class), new HashMap<String, String>() {{
            put("city_id",AppContext.getLocationID()+"");
            put("hot_rec", 1 + "");
            put("page", mCurrentPage + "");
            put("page_size", "10");//列表的条目

        }}, getContext());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by position through the ListView's own adapter, unlike the id
        // lookup used in the orders list.
        super.onItemClick(parent, view, position, id);
        if (id == -1) {
            return;
        }

        ShopList.Data shop = (ShopList.Data) parent.getAdapter().getItem(position);
        if (shop != null) {
            ShopDetailsActivity.Show(getActivity(), shop.merchant_id);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
