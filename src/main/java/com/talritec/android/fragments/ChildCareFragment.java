/*
 * Paged list of shops fetched from the merchant-list endpoint, using the filter map passed in at
 * creation. The map is read in onCreate and hashed into the cache key. Before every request, the
 * page number and a page size of 10 are added to it. Parsed or cached ShopList results also set
 * the total page count. Tapping a row opens either service details or the early-index screen,
 * depending on the map's "type" value.
 */
package com.talritec.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talritec.android.R;
import com.talritec.android.activitys.EarlyIndexActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.adapter.ListBaseAdapter;
import com.talritec.android.adapter.ShopListAdapter;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.pojo.ShopList;
import com.talritec.android.utils.CyptoUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class ChildCareFragment extends BaseListFragment<ShopList.Data> {
    private static final String ARG = "arg";
    private static final String ARG2 = "arg2";
    /**
     * Filter parameters sent with each request; sendRequestData writes paging keys into this same
     * map instance.
     */
    private HashMap<String, String> argMap;
    private Activity aty;
    private static final String CACHE_KEY_PREFIX = "childcarefragment";
    private String itemType;
    private JSONObject jsonObject;
    private int sortId;
    private int areaId;


    public void setArgMap(HashMap<String, String> argMap) {
        this.argMap = argMap;
    }

    public static ChildCareFragment newInstance(HashMap<String, String> argMap) {
        ChildCareFragment fragment = new ChildCareFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG, argMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestData(boolean refresh) {
        super.requestData(refresh);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argMap = (HashMap<String, String>) getArguments().getSerializable(ARG);
            // The hash of the map's text form gives each filter set its own cache slot.
            itemType = CyptoUtils.stringToMD5(argMap.toString());
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_child_care;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        aty = getActivity();

        return view;
    }

    @Override
    protected ListBaseAdapter<ShopList.Data> getListAdapter() {
        return new ShopListAdapter(aty);
    }

    @Override
    protected String getCacheKeyPrefix() {
        // With a hash value h, the key is "childcarefragment_" + h + "_".
        return CACHE_KEY_PREFIX + "_" + itemType + "_";
    }

    @Override
    protected ShopList parseList(String json) throws Exception {
        ShopList data = GsonJsonHttpResponseHandler.parsedJson(json, ShopList.class);
        // The total page count is recomputed from the response's count here, and also in readList
        // when the list comes from cache.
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
        return 3;
    }

    @Override
    public void sendRequestData() {
        // The paging values are written into the shared map on every call and overwrite the
        // previous page; page_size is always 10.
        argMap.put("page", mCurrentPage + "");
        argMap.put("page_size", "10");
        UrlAPi.getMerchantList(getResponseHandler(ShopList.class), argMap, getContext());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A row id of -1, which list headers and footers report, is ignored; any other id is used
        // as the adapter index.
        if (id != -1L) {
            ShopList.Data shop = (ShopList.Data) parent.getAdapter().getItem((int) id);
            if (shop != null) {
                // The "type" value picks the screen. "1" opens service details with the merchant
                // and goods ids. "2" opens the early-index screen with the merchant and the map's
                // cate_id. Any other value does nothing. The map must contain "type".
                if (argMap.get("type").equals("1")) {
                    ServiceDetailsActivity.Show(getActivity(), new HashMap<String, String>() {{
                        put("merchant_id", shop.merchant_id);
                        put("goods_id", shop.goods_id);
                    }});
                } else if (argMap.get("type").equals("2")) {
                    EarlyIndexActivity.Show(getActivity(), shop.merchant_id, argMap.get("cate_id"));
                }
            }
        }
    }

}
