/*
 * Shows a ChildCareFragment list under an ExpandTabView with two drop-down filters: area/distance
 * and sort order. initView builds the tabs and the shared argMap of query values, then loads the
 * district menu either from the server or from the cache kept under getCacheKey. After that it
 * wires the listeners and adds the fragment. Picking a filter rewrites argMap and makes the
 * fragment refresh with it. Two flags keep the menu load consistent: isIniting stops overlapping
 * district requests, and isInitTopMenu shows whether the menus hold data, so a tab press before
 * loading starts the load first.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.api.ApiHttpClient;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.fragments.BaseFragment;
import com.talritec.android.fragments.BaseListFragment;
import com.talritec.android.fragments.ChildCareFragment;
import com.talritec.android.pojo.District;
import com.talritec.android.pojo.DistrictPOJO;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.ExpandTabView;
import com.talritec.android.views.TopView;
import com.talritec.android.views.ViewMiddle;
import com.talritec.android.views.ViewRight;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ChildCareActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.ll_tab)
    ExpandTabView ll_tab;
    private static final String TAG = "ChildCareActivity_FLAG_TAG";
    protected WeakReference<ChildCareFragment> childCareFragment;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    /**
     * Holds the drop-down views in tab order (0 = area menu, 1 = sort menu), and getPositon maps a
     * view back to its tab index from this order. Adding or reordering entries here must match the
     * title list passed to setValue.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();
    /**
     * Query values handed to the fragment: type, cate_id, city_id, district_id, mileage and sort.
     * requestData updates them in place before each refresh.
     */
    protected HashMap<String, String> argMap;
    private boolean isInitTopMenu = false;
    private boolean isIniting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_care;
    }

    @Override
    public void initView() {
        viewMiddle = new ViewMiddle(this);
        viewRight = new ViewRight(this);
        mViewArray.add(viewMiddle);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("全部商区");
        mTextArray.add("智能排序");
        ll_tab.setValue(mTextArray, mViewArray);
        topView.getAppTitle().setText(R.string.childcareactivity);
        // Double-brace initialisation creates an anonymous HashMap subclass. type and cate_id come
        // from the extras written by Show and are null when the caller omitted them.
        argMap = new HashMap<String, String>() {{
            put("type", getIntent().getStringExtra("type"));
            put("cate_id", getIntent().getStringExtra("cate_id"));
            put("city_id", AppContext.getLocationID() + "");
            put("district_id", "");
            put("mileage", "");
            put("sort", "");
        }};

        isInitTopMenu = false;
        isIniting = false;
        // A stale or absent cache triggers a network fetch. Otherwise the stored DistrictPOJO
        // fills the menus without a request.
        if (onTimeRefresh()) {
            initMenuData(false, -1);
        } else {
            DistrictPOJO districtPOJO = (DistrictPOJO) CacheManager.readObject(getCacheKey());
            if (districtPOJO == null) {
                initMenuData(false, -1);
            } else {
                initMenuList(false, -1, districtPOJO);
            }
        }

        initListener();

        initFromIntent();
    }

    /**
     * Builds both menus from a district response. The district menu gets one group per district,
     * led by an extra "附近" entry with id "-1". Only that first group has children: four mileage
     * choices. For example, two districts from the server give three groups, and children index 0
     * holds four entries while indexes 1 and 2 hold empty lists. The entry is inserted into the
     * passed object's own list.
     */
    private void initMenuList(boolean isOpenMenu, int buttonid, DistrictPOJO districtPOJO) {
        if (districtPOJO != null && districtPOJO.getErr() == 0) {
            ArrayList<String> groups = new ArrayList<>();
            SparseArray<LinkedList<String>> children = new SparseArray<>();

            districtPOJO.district.add(0, new District("-1", "附近"));
            // entries are encoded as "kind-label-value"
            for (int i = 0; i < districtPOJO.district.size(); i++) {
                groups.add("district-" + districtPOJO.district.get(i).name + "-" + districtPOJO.district.get(i).id);
                LinkedList<String> tItem = new LinkedList<>();
                if (i == 0) {
                    tItem.add("mileage-500米-500");
                    tItem.add("mileage-1000米-1000");
                    tItem.add("mileage-2000米-2000");
                    tItem.add("mileage-5000米-5000");
                }
                children.put(i, tItem);
            }
            viewMiddle.initData(groups, children);
            String[] items = {"默认", "最近距离", "评分高"};
            String[] itemsVaule = {"0", "1", "2"};
            // Sort labels and values pair up by index, so "评分高" selects sort value "2".
            viewRight.initData(items, itemsVaule);

            isInitTopMenu = true;
            // Set only when the load was started by a tab press, so the tab the user pressed opens
            // once data arrives.
            if (isOpenMenu)
                ll_tab.openMenu(buttonid, false);
        } else {
            ToastUtil.showToast(districtPOJO == null ? getString(R.string.error_view_loading) : districtPOJO.getMsg());
            isInitTopMenu = false;
        }
        // Runs on success and on failure alike, so the wait dialog closes and a later press can
        // start a new request.
        hideWaitDialog();
        isIniting = false;
        TLog.analytics("initMenuList:isInitTopMenu===>" + isInitTopMenu);
    }

    @Override
    protected boolean needAutoRefresh() {
        return false;
    }

    @Override
    protected long getAutoRefreshTime() {
        // Evaluates to 86400.
        return 60 * 60 * 24;
    }

    @Override
    protected String getCacheKey() {
        // Adding the location id keeps a separate cached district list for each city.
        return this.getClass().getName() + "cache" + AppContext.getLocationID();
    }

    @Override
    public void initData() {

    }

    /**
     * Requests districts unless a request is already running. isOpenMenu and buttonid are passed
     * through to initMenuList. The cache and its refresh time are written only for a response with
     * err 0.
     */
    private void initMenuData(final boolean isOpenMenu, final int buttonid) {
        if (!isIniting) {
            isIniting = true;
            // Cancels any request already registered for this activity before the new one starts.
            ApiHttpClient.cancelAll(this);
            UrlAPi.getDistrict(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
                @Override
                public void onParseOnThreadResponse(String response) {
                    super.onParseOnThreadResponse(response);
                    DistrictPOJO districtPOJO = GsonJsonHttpResponseHandler.parsedJson(response, DistrictPOJO.class);
                    if (districtPOJO != null && districtPOJO.getErr() == 0) {
                        AppContext.putToLastRefreshTime(getCacheKey(), StringUtils.getCurTimeStr());
                        CacheManager.saveObject(districtPOJO, getCacheKey());
                    }
                    initMenuList(isOpenMenu, buttonid, districtPOJO);
                }

                @Override
                public void onErrorResponse(int statusCode, Throwable throwable, String response, Object rawJsonResponse) {
                    isInitTopMenu = false;
                    TLog.analytics("onErrorResponse:isInitTopMenu===>" + isInitTopMenu);
                    isIniting = false;
                    hideWaitDialog();
                    ToastUtil.showToast(R.string.error_view_network_error_click_to_refresh);
                }
            }), this);
        }
    }

    private void initListener() {
        ll_tab.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public boolean onClick(int selectPosition) {
                TLog.analytics("onClick:isInitTopMenu===>" + isInitTopMenu);
                // Closes any open drop-down first. Returning false with no menu data means the
                // press is handled by starting the load, and initMenuList opens the tab later.
                ll_tab.onPressBack();

                if (!isInitTopMenu) {
                    showWaitDialog();
                    initMenuData(true, selectPosition);
                    return false;
                }
                switch (selectPosition) {
                    case 0:
                        break;
                }
                return true;
            }
        });

        viewMiddle.setOnSelectListener(
                new ViewMiddle.OnSelectListener() {
                    @Override
                    public void getValue(String showText) {
                        onRefresh(viewMiddle, showText);
                    }
                }
        );

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
            @Override
            public void getValue(String id, String showText) {
                onRefresh(viewRight, showText, id);
            }
        });
    }

    /**
     * Handles a sort selection, where id becomes "sort". The chosen district_id is sent again, and
     * the empty mileage leaves the earlier mileage in argMap.
     */
    private void onRefresh(View view, String showText, String id) {
        ll_tab.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !ll_tab.getTitle(position).equals(showText)) {
            ll_tab.setTitle(showText, position);
        }
        requestData(argMap.get("district_id"), "", id);
    }

    /**
     * Handles an area-menu pick encoded as "kind-label-value". "district-X-12" sets district_id
     * "12" and title "X". "mileage-500米-500" sets mileage "500" and title "500米", with district_id
     * sent as "". If the title already equals the text, both values stay "", so district_id is
     * cleared and the earlier mileage is kept.
     */
    private void onRefresh(View view, String showText) {
        String district_id = "";
        String mileage = "";
        ll_tab.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !ll_tab.getTitle(position).equals(showText)) {
            if (showText.contains("-")) {
                if (showText.split("-")[0].equals("district")) {
                    district_id = showText.split("-")[2];
                } else {
                    mileage = showText.split("-")[2];
                }
                showText = showText.split("-")[1];
            }
            ll_tab.setTitle(showText, position);
        }
        requestData(district_id, mileage, "");

    }

    /**
     * Compares by identity, not equals, and returns -1 for a view not in mViewArray.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only acts while the fragment is still reachable through the weak reference. district_id is
     * always overwritten, even with "", while mileage and sort change only when non-empty, so
     * neither can be cleared here. The shared static state is set to STATE_REFRESH before the
     * fragment reloads with the updated map.
     */
    public void requestData(String district_id, String mileage, String sort) {
        if (childCareFragment != null && childCareFragment.get() != null && childCareFragment.get() instanceof BaseListFragment) {
            argMap.put("district_id", district_id);
            if (!TextUtils.isEmpty(mileage)) {
                argMap.put("mileage", mileage);

            }
            if (!TextUtils.isEmpty(sort)) {
                argMap.put("sort", sort);
            }
            BaseListFragment baseListFragment = childCareFragment.get();
            BaseListFragment.mState = BaseListFragment.STATE_REFRESH;
            childCareFragment.get().setArgMap(argMap);
            childCareFragment.get().requestData(true);
        }
    }

    /**
     * Replaces whatever is in fl_content with a new fragment built from argMap, tagged with TAG.
     * commitAllowingStateLoss lets the commit go through even after the activity state is saved.
     * Only a weak reference is kept, so the fragment manager owns the fragment.
     */
    protected void initFromIntent() {
        try {

            ChildCareFragment fragment = ChildCareFragment.newInstance(argMap);
            FragmentTransaction trans = getSupportFragmentManager()
                    .beginTransaction();
            trans.replace(R.id.fl_content, fragment, TAG);

            trans.commitAllowingStateLoss();
            childCareFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is consumed in order: an open drop-down closes first, then the fragment may handle it,
     * and only then does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (!ll_tab.onPressBack()) {
            if (childCareFragment != null && childCareFragment.get() != null && childCareFragment.get() instanceof BaseFragment) {
                BaseFragment bf = childCareFragment.get();
                if (!bf.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN is forwarded to the fragment's back handling, and the event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            if (childCareFragment.get() instanceof BaseFragment) {
                childCareFragment.get().onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the screen with the type and cate_id extras that initView copies into argMap.
     */
    public static void Show(Activity activity, String type, String cate_id) {
        Intent intent = new Intent(activity, ChildCareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cate_id", cate_id);
        activity.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng SSO handler registered for this requestCode, when one
        // exists, so a social login started here can complete.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
}
