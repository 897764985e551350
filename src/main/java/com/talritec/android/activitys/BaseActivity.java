/*
 * Template for the screens: a subclass gives a layout id and overrides the init, initView and
 * initData hooks as needed. onCreate calls them in that order after the views are bound, so
 * initView can use bound fields and initData can use what initView set up. It also holds one
 * reusable progress dialog and tracks whether the screen is resumed. onTimeRefresh,
 * getAutoRefreshTime and getCacheKey together decide, from the times AppContext stores, when a
 * screen's data is due again.
 */
package com.talritec.android.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.AppContext;
import com.talritec.android.api.ApiHttpClient;
import com.talritec.android.listener.BaseViewInterface;
import com.talritec.android.listener.DialogControl;
import com.talritec.android.utils.DialogHelp;
import com.talritec.android.utils.StringUtils;

/**
 * Base of the screens: onCreate sets getLayoutId(), binds the views, then runs init, initView and
 * initData in that order. Requests made with this activity as context are cancelled on destroy.
 */
public abstract class BaseActivity extends FragmentActivity implements DialogControl, View.OnClickListener,
        BaseViewInterface {

    /**
     * True between onResume and onPause.
     */
    protected boolean isResume;
    private ProgressDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        // Cancels every request passed this activity as its context, so no response arrives after
        // the screen is gone; the dialog is dismissed before the window goes away.
        ApiHttpClient.cancelAll(this);
        hideWaitDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Due when the last refresh under getCacheKey() is more than getAutoRefreshTime() seconds ago.
     */
    protected boolean onTimeRefresh() {
        // A key never refreshed reads as 1970-01-01, so its difference is very large and the first
        // check is due.
        long diff = StringUtils.calDateDifferent(AppContext.getLastRefreshTime(getCacheKey()),
                StringUtils.getCurTimeStr());
        return needAutoRefresh() && diff > getAutoRefreshTime();
    }

    protected boolean needAutoRefresh() {
        return true;
    }

    protected long getAutoRefreshTime() {
        // 86400 seconds, one day.
        return 60 * 60 * 24;
    }

    /**
     * One cache entry per screen and city.
     */
    protected String getCacheKey() {
        // For example a location id of "12" gives the class name followed by "cache12"; with no
        // city stored the id is "", so the key ends in "cache".
        return getClass().getName() + "cache" + AppContext.getLocationID();
    }

    protected void setSwipeRefreshLoadingState() {
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog("加载中...");
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String text) {
        // Returns null without showing anything while the activity is finishing, so callers must
        // allow for a null result.
        if (isFinishing()) {
            return null;
        }
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelp.getWaitDialog(this, text);
        }
        // The dialog is made once and reused, so a later call only changes its message.
        mWaitDialog.setMessage(text);
        mWaitDialog.show();
        return mWaitDialog;
    }

    @Override
    public void hideWaitDialog() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
