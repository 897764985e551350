/*
 * Detail screen for one product, shown as three swipeable tabs: product details, merchant
 * introduction and user reviews. The caller passes a map holding goods_id and merchant_id, and
 * initData requests the goods detail. Only a successful reply gives the pager its adapter, with
 * one argument Bundle per tab built from that reply. The tab host and the pager follow each other:
 * a swipe selects the matching tab and a tab tap moves the pager. The last loaded detail is kept
 * in index for scheduGood.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.talritec.android.R;
import com.talritec.android.adapter.TabFragmentAdapter;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.fragments.CommentFragment;
import com.talritec.android.fragments.GoodDetialFragment;
import com.talritec.android.fragments.ShopDetialFragment;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.EmptyLayout;
import com.talritec.android.views.TopView;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceDetailsActivity extends BaseActivity implements MaterialTabListener {

    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.tabHost)
    MaterialTabHost tabHost;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    TabFragmentAdapter adapter;
    private HashMap<String, String> map;
    /**
     * Null until the first reply with err 0; replaced by each later successful load.
     */
    GoodDetail index;


    /**
     * The map travels as a Serializable extra under "map" and is read back in init; initData and
     * getGood look up goods_id and merchant_id in it.
     */
    public static void Show(Activity context, HashMap map) {
        Intent intent = new Intent(context, ServiceDetailsActivity.class);
        intent.putExtra("map", map);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
    }

    @Override
    public void initView() {
        topView.getAppTitle().setText(R.string.shop_default_title);
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), pager);
        // Tab order decides which Bundle each fragment receives, because getBundleList returns its
        // bundles in this same order.
        adapter.addTab("产品详情", "completed", GoodDetialFragment.class, null);
        adapter.addTab("商户介绍", "payment", ShopDetialFragment.class, null);
        adapter.addTab("用户评价", "cancelled", CommentFragment.class, null);
        // With three pages, a limit of 2 keeps every page alive, so no fragment is rebuilt while
        // swiping.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabHost.setSelectedNavigationItem(position);
            }
        });
        // Adds one tab per adapter page, titled from the page titles, with this activity as
        // listener so onTabSelected can move the pager.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(tabHost.newTab().setText(adapter.getPageTitle(i)).setTabListener(this));
        }
    }

    @Override
    public void initData() {
        // The wait dialog is skipped when the error layout is already in its loading state.
        if (errorLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
            showWaitDialog();
        }
            requestData(map.get("goods_id"), map.get("merchant_id"));
    }


    /**
     * Reloads the screen for another goods id while keeping the merchant_id from the launch map;
     * unlike initData, it always shows the wait dialog.
     */
    public void getGood(String goodsId) {
        showWaitDialog();
        requestData(goodsId, map.get("merchant_id"));
    }

    public void requestData(String goods_id, String merchant_id) {
        UrlAPi.getGoodsDetail(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String response) {
                TLog.analytics("读取网络数据--请求完成" + response);
                // A null parse only hides the dialog. A reply whose err is not 0 shows its msg as
                // a toast and leaves the pager and error layout as they were.
                GoodDetail index = GsonJsonHttpResponseHandler.parsedJson(response, GoodDetail.class);
                hideWaitDialog();
                if (index != null && index.getErr() == 0) {
                    ServiceDetailsActivity.this.index = index;
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    adapter.setViePagerInfoBundle(getBundleList(index));
                    // The adapter is attached only after its bundles are set, so the pages receive
                    // this reply's data.
                    pager.setAdapter(adapter);

                } else if (index != null)
                    ToastUtil.showToast(index.getMsg());
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                hideWaitDialog();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }), goods_id, merchant_id, ServiceDetailsActivity.this);
    }

    /**
     * Builds three argument bundles in tab order. The first holds the goods fields plus the
     * merchant's images, address, phone and id; the second holds the merchant's images, the
     * combined title and the merchant's own content; the third holds only the merchant id under
     * "id". Example: merchant title A and goods name B give the title A, a line break, then B in
     * the first two bundles.
     */
    private ArrayList<Bundle> getBundleList(GoodDetail index) {
        ArrayList<Bundle> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vp", index.merchant.imgs);
        bundle.putSerializable("catelist", index.cate);
        bundle.putSerializable("title", index.merchant.title + "\n" + index.goods.name);
        bundle.putSerializable("content", index.goods.content);
        bundle.putSerializable("TIME", index.goods.class_time);
        bundle.putSerializable("PIRCE", index.goods.price_txt);
        bundle.putSerializable("CATE_ID", index.goods.cate_id);
        bundle.putSerializable("ARG_ADDRESS", index.merchant.address);
        bundle.putSerializable("ARG_TEL", index.merchant.tel);
        bundle.putSerializable("shopid", index.merchant.merchant_id);

        list.add(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("vp", index.merchant.imgs);
        bundle2.putSerializable("title", index.merchant.title + "\n" + index.goods.name);
        bundle2.putSerializable("content", index.merchant.content);
        list.add(bundle2);
        bundle2 = new Bundle();
        bundle2.putSerializable("id", index.merchant.merchant_id);
        list.add(bundle2);
        return list;
    }

    private Bundle getBundle(String id) {
        HashMap<String, String> map = new HashMap<>();
        Bundle bundle = new Bundle();
        map.put("status", id);
        bundle.putSerializable("arg", map);
        return bundle;
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    public void scheduGood() {
        // Reads the detail stored by requestData, so it is valid only after a successful load; it
        // passes the whole detail and its goods type to ShopScheduleActivity.
        ShopScheduleActivity.Show(this, index, index.goods.type);
    }
}
