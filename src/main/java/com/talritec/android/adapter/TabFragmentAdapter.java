package com.talritec.android.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Tab pages whose arguments arrive later, one bundle per tab, with the loaded data. Setting the
 * adapter on the pager again after new bundles makes the pages anew with them.
 */
public class TabFragmentAdapter extends ViewPageFragmentAdapter {

    public TabFragmentAdapter(FragmentManager fm, ViewPager pager) {
        super(fm, pager);
    }

    /**
     * bundles.get(i) becomes the arguments of tab i.
     */
    public void setViePagerInfoBundle(List<Bundle> bundles) {
        for (int i = 0; i < bundles.size(); i++) {
            mTabs.get(i).args = bundles.get(i);
        }
    }
}
