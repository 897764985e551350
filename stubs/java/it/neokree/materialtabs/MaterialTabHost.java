// Stand-in for the MaterialTabs library class it.neokree.materialtabs.MaterialTabHost, written from the app's calls.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs. The first added tab starts selected. A tap tells the tab's listener
 * onTabSelected (after onTabUnselected for the previous tab), or onTabReselected when it was
 * already selected.
 */
public class MaterialTabHost extends LinearLayout {
    private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private MaterialTab current;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped(tab);
            }
        });
        if (current == null) {
            select(tab);
        }
    }

    /** Marks the tab at this position selected, without telling any listener. */
    public void setSelectedNavigationItem(int position) {
        if (position >= 0 && position < tabs.size()) {
            select(tabs.get(position));
        }
    }

    private void tapped(MaterialTab tab) {
        if (tab == current) {
            if (tab.listener != null) tab.listener.onTabReselected(tab);
            return;
        }
        MaterialTab previous = current;
        select(tab);
        if (previous != null && previous.listener != null) previous.listener.onTabUnselected(previous);
        if (tab.listener != null) tab.listener.onTabSelected(tab);
    }

    private void select(MaterialTab tab) {
        if (current != null) current.setSelected(false);
        current = tab;
        tab.setSelected(true);
    }
}
