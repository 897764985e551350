package com.talritec.android.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talritec.android.R;
import com.talritec.android.adapter.ViewPageFragmentAdapter;
import com.talritec.android.views.PagerSlidingTabStrip;

/**
 * A tab strip over a pager of fragments. Subclasses add the pages in onSetupTabAdapter; the
 * strip then has one tab (with its badge anchor) per page when onViewCreated runs.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpage_fragment, container, false);
        mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        ViewPageFragmentAdapter tabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mViewPager);
        onSetupTabAdapter(tabsAdapter);
        setScreenPageLimit();
        mViewPager.setAdapter(tabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        return view;
    }

    /**
     * Sets the pager's offscreen page limit; the default keeps ViewPager's.
     */
    protected void setScreenPageLimit() {
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);
}
