/*
 * Hosts a ChildCateTypeFragment in fl_content below a titled TopView. The fragment is created from
 * the optional merchant_id extra. Back presses go to the fragment first and finish the activity
 * only when the fragment does not consume them.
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
import com.talritec.android.fragments.ChildCateTypeFragment;
import com.talritec.android.views.TopView;

import java.lang.ref.WeakReference;

public class ChildCateTypeActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;
    private static final String TAG = "ChildCateTypeActivity_FLAG_TAG";
    protected WeakReference<ChildCateTypeFragment> cildcatefragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_cate_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initFromIntent();
    }

    /**
     * Replaces the content with a fresh fragment and keeps only a weak reference to it. Any
     * exception is printed and leaves cildcatefragment unset.
     */
    protected void initFromIntent() {
        try {
            ChildCateTypeFragment fragment = ChildCateTypeFragment.newInstance(getIntent().getStringExtra("merchant_id"));
            FragmentTransaction trans = getSupportFragmentManager()
                    .beginTransaction();
            trans.replace(R.id.fl_content, fragment, TAG);

            trans.commitAllowingStateLoss();
            cildcatefragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (cildcatefragment != null && cildcatefragment.get() != null && cildcatefragment.get() instanceof BaseFragment) {
            BaseFragment bf = cildcatefragment.get();
            if (!bf.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN triggers the fragment's back handling, and the key still reaches super.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            if (cildcatefragment.get() instanceof BaseFragment) {
                cildcatefragment.get().onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initView() {
        topView.getAppTitle().setText(R.string.childcatetypeactivity);
    }

    @Override
    public void initData() {

    }

    /**
     * With no merchant_id extra, getStringExtra returns null, so the fragment is created with
     * null.
     */
    public static void Show(Activity activity) {
        Intent intent = new Intent(activity, ChildCateTypeActivity.class);
        activity.startActivity(intent);

    }

    public static void Show(Activity activity, String merchant_id) {
        Intent intent = new Intent(activity, ChildCateTypeActivity.class);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }
}
