// Stand-in for the MaterialTabs library class it.neokree.materialtabs.MaterialTab, written from the app's calls.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/** One tab of a MaterialTabHost: a text label; the selected one is orange and bold. */
public class MaterialTab {
    final TextView view;
    MaterialTabListener listener;
    int position;

    MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        setSelected(false);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setSelected(boolean selected) {
        view.setSelected(selected);
        view.setTextColor(selected ? 0xFFEFA717 : 0xFF666666);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
