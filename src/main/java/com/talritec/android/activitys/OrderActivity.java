/*
 * Hosts an OrderViewPagerFragment in fl_content, opened on the tab index that Show passes as the
 * "tabid" extra. init builds the fragment from the launching intent and keeps it only through a
 * weak reference. Back presses go to that fragment first, and the activity handles them itself
 * only when the fragment declines them or is no longer reachable.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.Bind;

import com.talritec.android.R;
import com.talritec.android.fragments.BaseFragment;
import com.talritec.android.fragments.OrderViewPagerFragment;
import com.talritec.android.views.TopView;

import java.lang.ref.WeakReference;

public class OrderActivity extends BaseActivity {
    private static final String TAG = "ChildCareActivity_FLAG_TAG";
    @Bind(R.id.top_view)
    TopView topView;

    /**
     * Stays null if building or committing the fragment throws, because it is assigned only after
     * a successful commit.
     */
    protected WeakReference<OrderViewPagerFragment> orderfragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initFromIntent(getIntent());
    }

    @Override
    public void initView() {
        topView.getAppTitle().setText(R.string.orderactivity);
    }

    @Override
    public void initData() {

    }

    protected void initFromIntent(Intent data) {
        try {
            // A missing "tabid" extra selects tab 0.
            OrderViewPagerFragment fragment = OrderViewPagerFragment.newInstance(getIntent().getIntExtra("tabid", 0));
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.fl_content, fragment, TAG);
            // Allowing state loss means the commit does not throw if the state was already saved,
            // but the change may then be missing after a restore.
            trans.commitAllowingStateLoss();
            orderfragment = new WeakReference<OrderViewPagerFragment>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (orderfragment != null && orderfragment.get() != null && orderfragment.get() instanceof BaseFragment) {
            BaseFragment bf = orderfragment.get();
            // A true result means the fragment consumed the press, so the activity stays open.
            if (!bf.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN events are also offered to the fragment's back handling, and the event
        // still goes on to the default key handling below.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN && orderfragment.get() instanceof BaseFragment) {
            orderfragment.get().onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void Show(Activity activity, int tabid) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("tabid", tabid);
        activity.startActivity(intent);
    }

}
