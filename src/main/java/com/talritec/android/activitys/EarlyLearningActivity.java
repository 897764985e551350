/*
 * Hosts an EarlyLearningFragment for the merchant id passed to Show and sets the screen title.
 * init creates the fragment and places it in fl_content. The fragment is kept only through the
 * weak reference early. onBackPressed asks that fragment first and falls back to the default
 * behaviour when the reference is null or cleared, or when the fragment does not handle the press.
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
import com.talritec.android.fragments.EarlyLearningFragment;
import com.talritec.android.views.TopView;

import java.lang.ref.WeakReference;

/**
 * 启蒙学习
 */

public class EarlyLearningActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_early_learning;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The intent is passed in, but initFromIntent reads merchant_id from getIntent() itself.
        initFromIntent(getIntent());
    }

    @Override
    public void initView() {
        topView.getAppTitle().setText(R.string.earlylearningactivity);
    }

    @Override
    public void initData() {

    }

    protected void initFromIntent(Intent data) {
        try {
            // When the screen is opened with the Show overload that takes no id, the fragment gets
            // a null merchant id.
            EarlyLearningFragment fragment = EarlyLearningFragment.newInstance(getIntent().getStringExtra("merchant_id"));
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.fl_content, fragment, "EarlyLearningActivity_FLAG_TAG");
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved, at the cost of losing it if the activity is restored from that state.
            trans.commitAllowingStateLoss();
            // The weak reference does not keep the fragment alive; once it is collected, back
            // presses take the default path.
            early = new WeakReference<EarlyLearningFragment>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        if (early != null && early.get() != null && early.get() instanceof BaseFragment) {
            BaseFragment bf = early.get();
            // The fragment returns true when it has handled the press; only false lets the
            // activity go back.
            if (!bf.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_UNKNOWN is forwarded to the fragment; the result is ignored and the key
        // still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN && (early.get() instanceof BaseFragment)) {
            early.get().onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    private static final String TAG = "EarlyLearningActivity_FLAG_TAG";

    protected WeakReference<EarlyLearningFragment> early;

    /**
     * This version sets no merchant_id extra.
     */
    public static void Show(Activity activity) {
        Intent intent = new Intent(activity, EarlyLearningActivity.class);
        activity.startActivity(intent);
    }


    public static void Show(Activity activity, String merchant_id) {
        Intent intent = new Intent(activity, EarlyLearningActivity.class);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

}
