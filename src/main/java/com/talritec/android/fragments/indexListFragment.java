/*
 * Home list screen with a city button, an auto-scrolling image banner, two text-ad menus holding
 * the same two ads, and a merchant list, all filled from one Index object. initData chooses
 * between the Index cached under the current location's key and a fresh network load in
 * updateIndexInit; a successful response fills the views, records the refresh time and caches the
 * result. The top menu is moved on every scroll and layout pass so it stays pinned once the bottom
 * copy scrolls past. A local broadcast from the city picker triggers a reload, and clicks on the
 * banner, text ads and list rows open detail, web or other screens through onClick, goAd and
 * onItemClick.
 */
package com.talritec.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.talritec.android.AppContext;
import com.talritec.android.MainActivity;
import com.talritec.android.R;
import com.talritec.android.activitys.ChildCateTypeActivity;
import com.talritec.android.activitys.CityActivity;
import com.talritec.android.activitys.EarlyLearningActivity;
import com.talritec.android.activitys.SearchShopActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.activitys.web.WebViewActivity;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.override.Button;
import com.talritec.android.override.ListViewForScrollView;
import com.talritec.android.override.ScrollViewForViewPaper;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.Index;
import com.talritec.android.utils.CommonUtil;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TLog;
import com.talritec.android.views.CustomImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for scrolling, banner clicks, list row clicks, pull-to-refresh and,
 * through onClick, view clicks.
 */
public class indexListFragment extends BaseFragment implements ScrollViewForViewPaper.OnScrollListener, BaseSliderView.OnSliderClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_left)
    ImageView childCareBtn;
    @Bind(R.id.iv_right)
    ImageView childCareTypeBtn;
    @Bind(R.id.btn_city)
    Button cityBtn;
    @Bind(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.vp_shopphoto)
    InfiniteIndicatorLayout mDefaultIndicator;
    @Bind({R.id.menu_top, R.id.menu_bottom})
    List<LinearLayout> menuDouble;
    @Bind(R.id.listview)
    ListViewForScrollView mListView;
    @Bind(R.id.scrollView)
    ScrollViewForViewPaper myScrollView;

    @Bind(R.id.ll_searchbar)
    LinearLayout llSearchbar;
    @Bind(R.id.ll_city)
    View ll_city;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.btn_message)
    Button btn_message;

    /**
     * Slot 0 and slot 1 of these four arrays hold the two text ads of the bottom and top menus;
     * they are filled in onCreateView and must be set before initAdText runs.
     */
    private TextView[] menuText_bottom = new TextView[2];
    private View[] menuBg_bottom = new View[2];
    private TextView[] menuText_top = new TextView[2];
    private View[] menuBg_top = new View[2];
    private BroadcastReceiver broadcastReceiver;
    /**
     * Lets the banner be filled only once per created view; later loads from pull-to-refresh or a
     * city change leave the existing slides in place.
     */
    private boolean isFirstPlay = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflateView(R.layout.fragment_index_list);
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this, contentView);
        isFirstPlay = true;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mListView.setOnItemClickListener(this);
        myScrollView.setOnScrollListener(this);
        // Re-runs onScroll after every layout pass so the top menu is positioned even before the
        // user scrolls; the null check covers a pass arriving after unbind has cleared the field.
        myScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (myScrollView != null) {
                    onScroll(myScrollView.getScrollY());
                }
            }
        });
        // Both menu layouts contain views with the same ids, so searching inside each layout
        // yields a separate view per menu.
        menuBg_top[0] = menuDouble.get(0).findViewById(R.id.rl_ad_text_1);
        menuText_top[0] = (TextView) menuDouble.get(0).findViewById(R.id.tv_ad_text_1);
        menuBg_top[1] = menuDouble.get(0).findViewById(R.id.rl_ad_text_2);
        menuText_top[1] = (TextView) menuDouble.get(0).findViewById(R.id.tv_ad_text_2);
        menuBg_bottom[0] = menuDouble.get(1).findViewById(R.id.rl_ad_text_1);
        menuText_bottom[0] = (TextView) menuDouble.get(1).findViewById(R.id.tv_ad_text_1);
        menuBg_bottom[1] = menuDouble.get(1).findViewById(R.id.rl_ad_text_2);
        menuText_bottom[1] = (TextView) menuDouble.get(1).findViewById(R.id.tv_ad_text_2);

        // Runs before initListener; when no location is known yet nothing is loaded here, and a
        // later city broadcast triggers the load instead.
        goCity();
        initListener();
        return contentView;
    }

    private void goCity() {
        if (AppContext.getInstance().isLocationed()) {
            cityBtn.setText(AppContext.getLocationName());
            initData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A stale timestamp forces a network load; otherwise the cache is used, with the network
        // as fallback when nothing is cached for this key.
        if (onTimeRefresh()) {
            updateIndexInit();
        } else {
            Index res = (Index) CacheManager.readObject(getCacheKey());
            if (res == null) {
                updateIndexInit();
            } else {
                initfragment(res.merchant);
                initViewPager(res.imgAd);
                initAdText(res.txtAd);
            }
        }
    }

    protected boolean onTimeRefresh() {
        // needAutoRefresh always returns true, so the result depends only on whether the elapsed
        // time exceeds getAutoRefreshTime.
        long time = StringUtils.calDateDifferent(AppContext.getLastRefreshTime(getCacheKey()), StringUtils.getCurTimeStr());
        TLog.analytics("请求自动刷新数据" + (needAutoRefresh() && time > getAutoRefreshTime()));
        return needAutoRefresh() && (time > getAutoRefreshTime());
    }

    protected long getAutoRefreshTime() {
        // 3600 * 24 = 86400, compared in the same unit that StringUtils.calDateDifferent returns.
        return 3600 * 24;
    }

    private boolean needAutoRefresh() {
        return true;
    }

    private void updateIndexInit() {
        // The wait dialog and the refreshing spinner are both cleared in the success and error
        // callbacks.
        showWaitDialog();
        setSwipeRefreshLoadingState();
        UrlAPi.getIndexInit(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String response) {
                TLog.analytics("读取网络数据--请求完成" + response);
                if (getActivity() == null) {
                    return;
                }
                final Index data = GsonJsonHttpResponseHandler.parsedJson(response, Index.class);
                // Only an err of 0 updates the views, the refresh time and the cache; any other
                // value leaves the current content and just stops the loading indicators.
                if (data.getErr() == 0) {
                    initfragment(data.merchant);
                    initViewPager(data.imgAd);
                    initAdText(data.txtAd);
                    // The time is stored together with the cache so that the next initData within
                    // the threshold reads this saved Index instead of loading again.
                    AppContext.putToLastRefreshTime(getCacheKey(), StringUtils.getCurTimeStr());
                    CacheManager.saveObject(data, getCacheKey());

                }

                hideWaitDialog();
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                hideWaitDialog();
                setSwipeRefreshLoadedState();
            }
        }), getContext());
    }

    /**
     * One cache entry per location, so changing city never shows another city's data; for example,
     * location id 5 gives "index_fragment_5".
     */
    public static String getCacheKey() {
        return "index_fragment_" + AppContext.getLocationID();
    }

    private void initListener() {
        // All these views share this fragment as listener, and onClick tells them apart by
        // identity or id.
        childCareBtn.setOnClickListener(this);
        childCareTypeBtn.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        llSearchbar.setOnClickListener(this);
        ivMessage.setVisibility(View.VISIBLE);
        ivMessage.setOnClickListener(this);
        btn_message.setVisibility(View.GONE);
        EditText et = (EditText) llSearchbar.findViewById(R.id.search_edit);
        // TYPE_NULL keeps the soft keyboard from opening; a tap on the field opens the search
        // screen instead.
        et.setInputType(InputType.TYPE_NULL);
        et.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        // The action string is CityActivity's class name, and onReceive checks for the same
        // string.
        intentFilter.addAction(CityActivity.class.getName());
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(CityActivity.class.getName())) {
                    // The reload is posted instead of run inline; cityBtn is null once the view
                    // has been unbound, and in that case neither the label nor the data is
                    // updated.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            if (cityBtn != null) {
                                cityBtn.setText(AppContext.getLocationName());
                                updateIndexInit();
                            }
                        }
                    });
                }
            }
        };
        AppContext.registerLocalReceiver(broadcastReceiver, intentFilter);
    }

    private void initViewPager(ArrayList<Index.ImgAd> list) {

        // Skipped when the fragment has no context or the banner has already been filled for this
        // view.
        if (getContext() == null || !isFirstPlay) {
            return;
        }
        isFirstPlay = false;
        // Each slide's bundle carries its title (or "图片" when the title is empty) and its url;
        // onSliderClick reads the url back to route the tap.
        for (int i = 0; i < list.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());

            sliderView

                    .image(list.get(i).img)

                    .setScaleType(BaseSliderView.ScaleType.Fit)

                    .setOnSliderClickListener(this);

            sliderView.getBundle()

                    .putString("extra", TextUtils.isEmpty(list.get(i).title) ? "图片" : list.get(i).title);
            sliderView.getBundle().putString("url", list.get(i).url);
            mDefaultIndicator.addSlider(sliderView);
        }
        mDefaultIndicator.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        // onPause and onResume stop and restart this scrolling.
        mDefaultIndicator.startAutoScroll();
    }

    ArrayList<Index.TxtAd> txts;

    /**
     * Expects at least two entries: entry 0 fills slot 0 and entry 1 fills slot 1 of both menus.
     * Keeping the list in txts lets onClick find the matching url and title later.
     */
    private void initAdText(ArrayList<Index.TxtAd> txtAd) {
        txts = txtAd;
        menuText_top[0].setText(txts.get(0).title);
        menuText_bottom[0].setText((txts.get(0).title));
        menuText_top[1].setText(txts.get(1).title);
        menuText_bottom[1].setText((txts.get(1).title));
        menuBg_top[1].setOnClickListener(this);
        menuBg_bottom[1].setOnClickListener(this);
        menuBg_bottom[0].setOnClickListener(this);
        menuBg_top[0].setOnClickListener(this);
    }

    private ArrayList<Index.Merchant> list;

    /**
     * Setting the adapter again makes the list read the new merchants; the null check covers a
     * response that arrives after the view is unbound.
     */
    private void initfragment(ArrayList<Index.Merchant> merchants) {
        list = merchants;
        if (mListView != null) {
            mListView.setAdapter(baseAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Before the first successful load txts is null, so taps on the text ads do nothing.
        if (v.equals(childCareBtn)) {
            ChildCateTypeActivity.Show(getActivity());
        } else if (v.equals(childCareTypeBtn)) {
            EarlyLearningActivity.Show(getActivity());
        } else if (v.equals(menuBg_bottom[0]) || v.equals(menuBg_top[0])) {
            if (txts != null) {
                goAd(txts.get(0).url, txts.get(0).title);
            }
        } else if (v.equals(menuBg_top[1]) || v.equals(menuBg_bottom[1])) {
            if (txts != null) {
                goAd(txts.get(1).url, txts.get(1).title);
            }
        } else if (v.equals(ll_city)) {
            CityActivity.Show(getActivity());
        } else if (v.equals(llSearchbar) || v.getId() == R.id.search_edit) {
            SearchShopActivity.Show(getActivity());
        } else if (v.equals(ivMessage)) {
            ((MainActivity) getActivity()).switchTab(3);
        }
    }

    /**
     * Routes by url content in a fixed order: "#m" or "m#" opens shop details, "#g" or "g#" opens
     * service details, otherwise any url containing "http" opens a web view, and anything else
     * does nothing. For the first two cases the id is everything after the first two characters,
     * e.g. "#m123" gives shop id "123" and "#g45" gives goods_id "45". A url matching both an id
     * marker and "http" takes the id route.
     */
    public void goAd(String url, String title) {
        if (url.contains("#m") || url.contains("m#")) {
            ShopDetailsActivity.Show(getActivity(), url.substring(2, url.length()));
        } else if (url.contains("#g") || url.contains("g#")) {
            ServiceDetailsActivity.Show(getActivity(), new HashMap<String, String>() {
                {
                    put("goods_id", url.substring(2, url.length()));
                }
            });
        } else if (url.contains("http")) {
            WebViewActivity.Show(getActivity(), url, title);
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Places the top menu at the larger of the scroll offset and the bottom menu's top. With
        // the bottom menu at 600 and scrollY 200, the top copy sits at 600 over the bottom one; at
        // scrollY 800 it sits at 800, pinned to the visible top edge.
        int menuTop = Math.max(scrollY, menuDouble.get(1).getTop());

        menuDouble.get(0).layout(0, menuTop, menuDouble.get(0).getWidth(), menuTop + menuDouble.get(0).getHeight());

    }

    /**
     * Reads the list field that initfragment sets before it assigns this adapter, so list is set
     * whenever the adapter is in use.
     */
    private BaseAdapter baseAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Index.Merchant getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.list_cell_team_active, null);
            }
            TextView tv_name = CommonUtil.ViewHolder.get(convertView, R.id.tv_titile);
            TextView tv_address = CommonUtil.ViewHolder.get(convertView, R.id.tv_address);
            CustomImageView image = CommonUtil.ViewHolder.get(convertView, R.id.iv_shop_image);
            tv_name.setText(getItem(position).title);
            tv_address.setText(getItem(position).address);
            image.setImageUrl(getItem(position).img);
            return convertView;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the merchant from the list's adapter and opens its details by merchant_id.
        Index.Merchant merchant = ((Index.Merchant) parent.getAdapter().getItem(position));
        if (merchant != null) {
            ShopDetailsActivity.Show(getActivity(), merchant.merchant_id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is registered once per onCreateView through initListener, so unregistering
        // it here stops city broadcasts from reloading a fragment that no longer has views.
        ButterKnife.unbind(this);
        AppContext.unregisterLocalReceiver(broadcastReceiver);
    }

    @Override
    public void onRefresh() {
        updateIndexInit();
    }

    /**
     * Turning the layout off while refreshing keeps a second pull from starting a duplicate
     * request; setSwipeRefreshLoadedState turns it back on.
     */
    private void setSwipeRefreshLoadingState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Disable the SwipeRefreshLayout while loading
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Banner slides always pass the fixed title "亿家托推荐" to goAd, which only a web view
        // destination uses.
        goAd(slider.getBundle().getString("url"), "亿家托推荐");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped while the fragment is paused and restarted in onResume.
        mDefaultIndicator.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDefaultIndicator.startAutoScroll();
    }

}
