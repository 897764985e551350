/*
 * Tab host whose tabs answer a tap in two ways: tapping a tab that is not selected switches to it,
 * while tapping the selected tab runs the listener registered for that tab's tag, if there is one.
 * Listeners are kept in a map by tag, so registering the same tag again replaces the earlier
 * listener.
 */
package com.talritec.android.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CommonFragmentTabHost extends FragmentTabHost {

    protected final Map<String, OnClickListener> currentTabOnClickListenerMap = new HashMap<String, OnClickListener>();

    public CommonFragmentTabHost(Context context) {
        super(context);
    }

    public CommonFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        // The tab just added is the last one, so its index is the count minus one; adding a third
        // tab captures 2.
        final int i = getTabWidget().getTabCount() - 1;
        getTabWidget().getChildTabViewAt(i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getCurrentTab() == i) {

                    OnClickListener listener = currentTabOnClickListenerMap.get(getCurrentTabTag());
                    if (listener != null) {
                        listener.onClick(v);
                    }
                } else {
                    // An IllegalStateException from the switch is swallowed, so the tap then does
                    // nothing.
                    try {
                        setCurrentTab(i);
                    } catch (IllegalStateException ignored) {
                        //ignored
                    }
                }
            }
        });
    }

    public void registerCurrentTabOnClickListener(String tag, OnClickListener listener) {
        currentTabOnClickListenerMap.put(tag, listener);
    }
}
