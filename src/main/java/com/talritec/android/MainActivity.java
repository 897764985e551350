/*
 * Builds the four-tab main screen, starts location updates, checks for an app update and reports
 * launches. initView adds the tabs and then selects the one named by the "tab" extra, with 0 when
 * it is absent. initData sends an install report once for each activity-private preferences file
 * and a launch report on every creation; both only log failures. onDestroy stops the location
 * service that initData started.
 */
package com.talritec.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;

import com.talritec.android.activitys.BaseActivity;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.common.CommonFragmentTabHost;
import com.talritec.android.common.Global;
import com.talritec.android.fragments.MineFragment;
import com.talritec.android.fragments.ShopFragment;
import com.talritec.android.fragments.indexListFragment;
import com.talritec.android.fragments.map.MapFragment;
import com.talritec.android.service.LocationService;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.UpdateManager;

/**
 * 主界面：首页、地图、商家、我的四个标签。The "tab" extra selects a tab, also when the activity is
 * brought back by a new intent.
 */
public class MainActivity extends BaseActivity {
    /**
     * Flag in getPreferences(MODE_PRIVATE), a file private to this activity rather than
     * AppContext's "app_config".
     */
    private static final String PREF_INSTALLED = "installed";

    private CommonFragmentTabHost mTabHost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mTabHost = (CommonFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(R.string.main_tab_home, indexListFragment.class);
        // Without arguments MapFragment shows the city's merchants (list mode).
        addTab(R.string.main_tab_map, MapFragment.class);
        addTab(R.string.main_tab_shop, ShopFragment.class);
        addTab(R.string.main_tab_mine, MineFragment.class);
        // Tabs are indexed in the order added: 0 home, 1 map, 2 shop, 3 mine.
        switchTab(getIntent().getIntExtra("tab", 0));
    }

    private void addTab(int title, Class<?> cls) {
        TextView tv = new TextView(this);
        // Twelve density-independent pixels converted to pixels, e.g. density 2.0 gives 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(title);
        // A ColorStateList uses the first state set that matches, so the selected colour wins and
        // the empty set catches every other state.
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.main_tab_text_selected), getResources().getColor(R.color.main_tab_text)}));
        // The tab's tag is its translated title, so the titles must differ from one another.
        mTabHost.addTab(mTabHost.newTabSpec(getString(title)).setIndicator(tv), cls, null);
    }

    @Override
    public void initData() {
        Global.uiInit();
        LocationService.startActionLocation(this);
        new UpdateManager(this, false).checkUpdate();
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        // Install and launch reports: a failure is only logged.
        BaseHttpResponse report = new BaseHttpResponse() {
            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String response, Object errorResponse) {
                TLog.analytics("上报请求失败" + statusCode);
            }
        };
        if (!sp.getBoolean(PREF_INSTALLED, false)) {
            // The flag is set when the report is sent, so only the first start reports install.
            sp.edit().putBoolean(PREF_INSTALLED, true).apply();
            UrlAPi.frameInstall(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(report));
        }
        // Sent on every initData, that is on each creation of this activity, including the first.
        UrlAPi.frameLaunch(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(report));
    }

    public void switchTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent that carries the extra switches tabs, so a plain relaunch keeps the tab
        // the user was on.
        if (intent.hasExtra("tab")) {
            switchTab(intent.getIntExtra("tab", 0));
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the service does not keep running after the screen is
        // gone.
        LocationService.stopActionLocation(this);
        super.onDestroy();
    }
}
