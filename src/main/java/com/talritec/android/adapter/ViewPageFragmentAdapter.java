package com.talritec.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Pages made from fragment classes, one per addTab, titled for the tab strip.
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    static class TabInfo {
        final String title;
        final Class<?> clss;
        Bundle args;

        TabInfo(String title, Class<?> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }

    protected final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private final Context mContext;

    public ViewPageFragmentAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
    }

    /**
     * Adds a page of class clss with arguments args; tag only names the tab for the caller.
     */
    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        mTabs.add(new TabInfo(title, clss, args));
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = mTabs.get(position);
        return Fragment.instantiate(mContext, tab.clss.getName(), tab.args);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }
}
