/*
 * Shows customer comments for one shop. Show passes the shop id as the "shop" extra, and initView
 * reads it back, titles the TopView and places a CommentFragment for that id in the R.id.map
 * container of the activity_map layout.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;

import com.talritec.android.R;
import com.talritec.android.fragments.CommentFragment;
import com.talritec.android.views.TopView;

public class CommentActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;
    public static void Show(Activity activity, String id) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("shop", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        // Null when the activity was started without the "shop" extra.
        String shopId = getIntent().getStringExtra("shop");
        topView.getAppTitle().setText("客户评价");
        CommentFragment commentFragment = CommentFragment.newInstance(shopId);
        FragmentManager manager = getSupportFragmentManager();
        // Replaces, with the tag "map_fragment", so a fragment restored after recreation is not
        // shown under the new one.
        manager.beginTransaction().replace(R.id.map, commentFragment, "map_fragment").commit();
    }

    @Override
    public void initData() {

    }
}
