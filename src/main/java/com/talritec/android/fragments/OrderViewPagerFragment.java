/*
 * Hosts the order lists in five tabs, each an OrdersFragment given its own status code, with a
 * badge on each tab. onCreate reads the starting tab from the arguments. onViewCreated registers a
 * broadcast receiver, builds the five badges and then runs initView, which jumps to that tab and
 * refreshes pages as the user switches. A page is refreshed only when its tab's badge is showing;
 * onResume and each broadcast hide the current tab's badge.
 */
package com.talritec.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.talritec.android.R;
import com.talritec.android.adapter.ViewPageFragmentAdapter;
import com.talritec.android.views.BadgeView;
import com.talritec.android.views.PagerSlidingTabStrip;

import java.util.HashMap;

public class OrderViewPagerFragment extends BaseViewPagerFragment {

    // 记录当前ViewPage的整数值
    public static int sCurrentPage = 0;
    /**
     * Badges for tabs 0 to 2; evaluated belongs to tab 3 and mBvAllorder to tab 4. They are
     * created in onViewCreated and are null before then.
     */
    public BadgeView mBvCompleted;
    public BadgeView mBvPayment;
    public BadgeView mBvCancelled;
    public BadgeView mBvAllorder;
    public BadgeView evaluated;
    /**
     * Index of the tab to open, taken from the tab_id argument.
     */
    private int tab_id=0;
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View view) {
        // changeDefault reads the badges through refreshPage, so initView must run after they
        // exist.
        changePagers();
        changeDefault();
        // 设置ViewPager容量的值
        mViewPager.setOffscreenPageLimit(3);
        mTabStrip.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeLis() {
            @Override
            public void onChanged(int page) {

                refreshPage(page);
                // 将当前的ViewPage页面索引记录在sCurrentPage中
                sCurrentPage = page;
            }
        });
    }
   /**
    * onCreate calls getInt on getArguments() without a null check, so the fragment needs the
    * Bundle this factory sets.
    */
   public static OrderViewPagerFragment newInstance(int tab_id){
        OrderViewPagerFragment fragment = new OrderViewPagerFragment();
       Bundle args = new Bundle();
       args.putInt("tab_id", tab_id);
       fragment.setArguments(args);
       return fragment;
   }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab_id=getArguments().getInt("tab_id");
    }

    private void changeDefault() {
        // Moves the pager, the static sCurrentPage record and a refresh to the same index; the
        // refresh does nothing unless that tab's badge is showing.
        mViewPager.setCurrentItem(tab_id);
        sCurrentPage = tab_id;
        refreshPage(tab_id);
    }

    @Override
    public void onResume() {
        // Hides the current tab's badge before returning to tab_id. For example, if the pager is
        // on tab 2 and tab_id is 0, tab 2's badge is hidden, the pager goes to tab 0, and tab 0 is
        // refreshed only if its badge is shown.
        super.onResume();
        setNoticeTip();
        changePagers();
        changeDefault();
        // 设置ViewPager容量的值
        mViewPager.setOffscreenPageLimit(2);
    }


    @Override
    protected void setScreenPageLimit() {
        mViewPager.setOffscreenPageLimit(3);
    }

    private void setNoticeTip() {
        // Only pages 0 to 4 are matched; any other current item leaves every badge unchanged.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                changeTip(mBvCompleted, -1);
                break;
            case 1:
                changeTip(mBvPayment, -1);
                break;
            case 2:
                changeTip(mBvCancelled, -1);
                break;
            case 3:
                changeTip(evaluated, -1);
                break;
            case 4:
                changeTip(mBvAllorder, -1);
                break;
        }
    }

    // 改变提示信息
    private void changeTip(BadgeView view, int count) {
        // A count of zero or less hides the badge. Every call in this class passes -1, so here it
        // only hides.
        if (count > 0) {
            view.setText(count + "");
            view.show();
        } else {
            view.hide();
        }
    }

    private boolean tipIsShow(int which) {
        boolean isShow = false;
        // Any index outside 0 to 4 returns false, which skips the refresh.
        switch (which) {
            case 0:
                isShow = mBvCompleted.isShown();
                break;
            case 1:
                isShow = mBvPayment.isShown();
                break;
            case 2:
                isShow = mBvCancelled.isShown();
                break;
            case 3:
                isShow = evaluated.isShown();
                break;
            case 4:
                isShow = mBvAllorder.isShown();
                break;
        }
        return isShow;
    }

    private void changePagers() {
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here but removed only in onDestroy. Each broadcast hides the current tab's
        // badge.
        IntentFilter intentFilter = new IntentFilter("com.talritec.action.APPWIDGET_UPDATE");
        getActivity().registerReceiver(mNoticeReceiver, intentFilter);
        mBvCompleted = new BadgeView(getActivity(), mTabStrip.getBadgeView(0));
        mBvCompleted.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBvCompleted.setBadgePosition(5);
        mBvCompleted.setGravity(Gravity.CENTER);
        mBvCompleted.setBackgroundResource(R.drawable.notification_bg);
        mBvPayment = new BadgeView(getActivity(), mTabStrip.getBadgeView(1));
        mBvPayment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBvPayment.setBadgePosition(5);
        mBvPayment.setGravity(Gravity.CENTER);
        mBvPayment.setBackgroundResource(R.drawable.notification_bg);

        mBvCancelled = new BadgeView(getActivity(), mTabStrip.getBadgeView(2));
        mBvCancelled.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBvCancelled.setBadgePosition(5);
        mBvCancelled.setGravity(Gravity.CENTER);
        mBvCancelled.setBackgroundResource(R.drawable.notification_bg);

        evaluated = new BadgeView(getActivity(), mTabStrip.getBadgeView(3));
        evaluated.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        evaluated.setBadgePosition(5);
        evaluated.setGravity(Gravity.CENTER);
        evaluated.setBackgroundResource(R.drawable.notification_bg);

        mBvAllorder = new BadgeView(getActivity(), mTabStrip.getBadgeView(4));
        mBvAllorder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBvAllorder.setBadgePosition(5);
        mBvAllorder.setGravity(Gravity.CENTER);
        mBvAllorder.setBackgroundResource(R.drawable.notification_bg);
        // The badge containers of tabs 1 to 4 are made visible and tab 0's is hidden, although a
        // BadgeView is created for all five.
        mTabStrip.getBadgeView(0).setVisibility(View.GONE);
        mTabStrip.getBadgeView(1).setVisibility(View.VISIBLE);
        mTabStrip.getBadgeView(2).setVisibility(View.VISIBLE);
        mTabStrip.getBadgeView(3).setVisibility(View.VISIBLE);
        mTabStrip.getBadgeView(4).setVisibility(View.VISIBLE);
        // initView runs last because its refresh reads the badges that were just created.
        initData();
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mNoticeReceiver);
        mNoticeReceiver=null;
    }
    private BroadcastReceiver mNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setNoticeTip();
            changePagers();
        }
    };

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        String[] arrays = getResources().getStringArray(R.array.mymes_viewpage_arrays);
        // The order of addTab fixes the indexes that the badge switches use: completed 0, payment
        // 1, cancelled 2, evaluated 3, allorders 4.
        adapter.addTab(arrays[0], "completed", OrdersFragment.class,getBundle("1"));
        adapter.addTab(arrays[1], "payment", OrdersFragment.class,getBundle("2"));
        adapter.addTab(arrays[2], "cancelled", OrdersFragment.class,getBundle("8"));
        adapter.addTab(arrays[3], "evaluated", OrdersFragment.class,getBundle("3"));
        adapter.addTab(arrays[4], "allorders", OrdersFragment.class,getBundle("9"));
    }

    /**
     * Puts the status in a fresh HashMap stored as a Serializable under the "arg" key, so no two
     * tabs share a map or Bundle.
     */
    private Bundle getBundle(String id) {
        HashMap<String, String> map = new HashMap<>();
        Bundle bundle = new Bundle();
        map.put("status",id);
        bundle.putSerializable("arg", map);
        return bundle;
    }

    @Override
    public void initData() {

    }
    private void refreshPage(int which) {
        // Assumes the child fragment list is in tab order and each entry is a BaseListFragment. A
        // missing index or another type throws an exception, which is caught and printed, so that
        // refresh is skipped.
        if (tipIsShow(which)) {
            try {
                BaseListFragment f = (BaseListFragment) getChildFragmentManager().getFragments().get(which);
                f.onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
