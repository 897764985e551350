/*
 * Shows a single-choice list on a white background and, when a row is tapped, passes the row's
 * value and its label to the registered listener. Both are looked up at the same position in two
 * parallel arrays, which initData fills together with the list's rows.
 */
package com.talritec.android.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A one-level menu of labels, each paired by index with a value. Choosing one hands the value
 * and the label to the OnSelectListener.
 */
public class ViewRight extends LinearLayout implements ViewBaseAction {

    public interface OnSelectListener {
        void getValue(String id, String showText);
    }

    private final ListView mList;
    private String[] mItems = new String[0];
    private String[] mValues = new String[0];
    private OnSelectListener mOnSelectListener;

    public ViewRight(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        mList = new ListView(context);
        // Single choice mode, together with the activated row layout set in initData, makes the
        // checked row show as highlighted.
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // The tapped position indexes both arrays, so values needs at least as many
                    // entries as items. With no listener set, a tap only moves the highlight.
                    mOnSelectListener.getValue(mValues[position], mItems[position]);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * items are the labels shown, values the ids handed back, pairwise by index.
     */
    public void initData(String[] items, String[] values) {
        mItems = items;
        mValues = values;
        mList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items));
        // Checks the first row before any tap, so the first label shows as chosen. Checking a row
        // this way does not call the listener.
        mList.setItemChecked(0, true);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
