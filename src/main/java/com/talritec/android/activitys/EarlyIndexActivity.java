/*
 * Shows a shop for one category. EarlyFragment sits in contentLayout, and a collapsible header
 * above it shows the merchant's title, address, phone, rating and image. init adds the fragment
 * before the header has been measured. A layout listener then sends each measured header height to
 * the fragment through resetHeaderView. Scroll events come back through the TabBaseFramentListener
 * methods, which slide the header up and show or hide top_line. The shop and cate_id fields are
 * shared: the category tabs and the header click both read them, and the fragment is found again
 * each time by the tag "earlyFragment".
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.talritec.android.R;
import com.talritec.android.fragments.EarlyFragment;
import com.talritec.android.listener.TabBaseFramentListener;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.views.CustomImageView;
import com.talritec.android.views.PagerSlidingTabStrip;
import com.talritec.android.views.TopView;

import java.util.List;

/**
 * 启蒙中心
 */
public class EarlyIndexActivity extends BaseActivity implements TabBaseFramentListener {


    @Bind(R.id.tv_titile)
    TextView tvTitile;


    @Bind(R.id.tv_address)
    TextView tvAddress;


    @Bind(R.id.tv_phone)
    TextView tvPhone;


    @Bind(R.id.ratingBar)
    RatingBar ratingBar;


    @Bind(R.id.headerContent)
    View headerContent;

    @Bind(R.id.top_line)
    View top_line;


    @Bind(R.id.top_view)
    TopView topView;


    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;


    @Bind(R.id.iv_shop_image)
    CustomImageView ivShopImage;

    /**
     * Stays 0 until the first layout pass, so the fragment is created with 0 and only gets the
     * real height later through resetHeaderView.
     */
    private int headH = 0;
    View headerView;
    private EarlyFragment earlyFragment;

    public static void Show(Activity activity, String shopId, String cate_id) {
        Intent intent = new Intent(activity, EarlyIndexActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("cate_id", cate_id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_early_index;
    }


    @Override
    public void initView() {
        topView.getAppTitle().setText(R.string.shop_default_title);
        headerContent.setOnClickListener(this);
        headerView = findViewById(R.id.headerView);
        // The listener is never removed, so every layout pass measures the header again and
        // resends its height.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headH = headerView.getHeight();
                if (earlyFragment != null) {
                    earlyFragment.resetHeaderView(headH);
                }
            }
        });
        // Runs before any layout, so headH is still 0 here.
        init();
    }


    @Override
    public void initData() {

    }

    @Override
    public void restScrollState() {
        // Sends how much of the header is still visible: height plus a translation that is zero or
        // negative. For example, a 400px header moved by -150 gives 250.
        earlyFragment.resetListViewState((int) (headerView.getHeight() + ViewHelper.getTranslationY(headerView)));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        float headerMoveDistance = ViewHelper.getTranslationY(headerView);
        // Uses the translation from before this event; top_line is hidden once the header has
        // moved up by the full headerContent height.
        if (headerMoveDistance <= -headerContent.getHeight()) {
            top_line.setVisibility(View.GONE);
        } else {
            top_line.setVisibility(View.VISIBLE);
        }
        int scrollY = getScrollY(view);
        // Clamps the shift so the header never moves up more than headerContent's height. For
        // example, with scrollY 500 and headerContent 300, the translation is -300.
        ViewHelper.setTranslationY(headerView, Math.max(-scrollY, -headerContent.getHeight()));
    }


    /**
     * Estimates the list's scroll offset by assuming every row is as tall as the first visible
     * child, and adds headerView's height once the first visible position is 1 or more. For
     * example, position 2, top -20, row height 100 and header 400 give 20 + 200 + 400 = 620.
     */
    private int getScrollY(AbsListView view) {
        View firstChild = view.getChildAt(0);
        if (firstChild == null) {
            // An empty list has no first child and counts as not scrolled.
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = firstChild.getTop();
        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = headerView.getHeight();
        }
        return -top + firstVisiblePosition * firstChild.getHeight() + headerHeight;
    }


    private void init() {

        // This is the starting category; tab clicks replace it later.
        cate_id = getIntent().getStringExtra("cate_id");

        earlyFragment = EarlyFragment.newInstance(headH, getIntent().getStringExtra("shopid"), cate_id);
        earlyFragment.setTabBaseFramentListener(this);
        // Pops the top back-stack entry, if there is one, before the fragment is replaced.
        getSupportFragmentManager().popBackStack();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tab clicks and header clicks use this tag to find the fragment again.
        ft.replace(R.id.contentLayout, earlyFragment, "earlyFragment");
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    private ShopDetail shop;
    private String cate_id;

    /**
     * A null shop is ignored. Otherwise the header fields and the share button are refreshed on
     * every call, while tabs are added only on the first call that has a category list.
     */
    public void initShop(final ShopDetail shop) {
        if (shop != null) {
            this.shop = shop;
            topView.getBtnShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text joins the merchant's address, phone, mobile and admin name
                    // after the title.
                    topView.handleShare(EarlyIndexActivity.this, shop.merchant.title, " 地址:" + shop.merchant.address + " 电话:" + shop.merchant.tel + " 联系人手机:"
                            + shop.merchant.mobile + " 负责人:" + shop.merchant.admin_name, "http://www.share-home.example/");
                }
            });
            tvTitile.setText(shop.merchant.title);
            tvAddress.setText(shop.merchant.address);
            tvPhone.setText(shop.merchant.tel);
            ratingBar.setRating(shop.merchant.star);
            ivShopImage.setImageUrl(shop.merchant.img);
            List<ShopDetail.CateEntity> catelist = shop.cate;
            // isfirstInitTab turns true after the first build, so later calls add no duplicate
            // tabs.
            if (catelist != null && !isfirstInitTab) {
                isfirstInitTab = true;
                for (int i = 0; i < catelist.size(); i++) {
                    View v = LayoutInflater.from(this).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
                    TextView title = (TextView) v.findViewById(R.id.tab_title);
                    title.setText(catelist.get(i).name);
                    // Each tab title carries its index and category id, and its click listener
                    // reads them back.
                    title.setTag(R.id.tab_id_index, i);
                    title.setTag(R.id.tab_id, catelist.get(i).id);
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EarlyFragment fragment = (EarlyFragment) getSupportFragmentManager().findFragmentByTag("earlyFragment");
                            // Keeping the clicked category in cate_id means a later header click
                            // reloads that same category.
                            cate_id = String.valueOf(view.getTag(R.id.tab_id));
                            fragment.sendRequestData(cate_id);
                            // The index tag is an Integer and is turned into a String and back
                            // into an int for scrollToChild.
                            pagerTabstrip.scrollToChild(Integer.valueOf(String.valueOf(view.getTag(R.id.tab_id_index))));
                        }
                    });
                    pagerTabstrip.addTab(v);
                }
            }
        }
    }

    boolean isfirstInitTab = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(headerContent)) {

            // Before a shop has arrived, a header click asks the fragment to load the current
            // category again; once a shop exists, it opens the map instead.
            if (shop == null) {
                EarlyFragment fragment = (EarlyFragment) getSupportFragmentManager().findFragmentByTag("earlyFragment");
                fragment.sendRequestData(cate_id);
            } else {
                MapActivity.Show(this, shop);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated EarlyIndexActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
