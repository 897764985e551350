/*
 * Two ListViews side by side: groups on the left, the chosen group's children on the right.
 * initData stores the groups and the children map and shows group 0. A group tap sets
 * mGroupPosition and rebuilds the right list; if that group has no children, the group entry
 * itself is delivered. A child tap delivers the entry at that index in the current group. adapter
 * shows only the middle part of each entry. show and hide do nothing.
 */
package com.talritec.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A two-level menu: groups on the left, the children of the chosen group on the right. Entries are
 * encoded as "kind-label-value" and shown by their label. Choosing a group without children, or a
 * child, hands its whole encoded entry to the OnSelectListener.
 */
public class ViewMiddle extends LinearLayout implements ViewBaseAction {

    /**
     * Receives the full encoded entry, not just its label.
     */
    public interface OnSelectListener {
        void getValue(String showText);
    }

    private final ListView mGroupList;
    private final ListView mChildList;
    private ArrayList<String> mGroups = new ArrayList<>();
    /**
     * Keyed by group index; a missing key means a group with no children.
     */
    private SparseArray<LinkedList<String>> mChildren = new SparseArray<>();
    /**
     * Group whose children the right list shows; child taps are resolved against it.
     */
    private int mGroupPosition;
    private OnSelectListener mOnSelectListener;

    public ViewMiddle(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mGroupList = new ListView(context);
        mGroupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mChildList = new ListView(context);
        mChildList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(mGroupList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mChildList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGroupPosition = position;
                List<String> children = childrenOf(position);
                showChildren();
                // A group without children counts as a final choice at once.
                if (children.isEmpty() && mOnSelectListener != null) {
                    mOnSelectListener.getValue(mGroups.get(position));
                }
            }
        });
        mChildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // Right-list positions match child-list indexes, because adapter keeps the
                    // order of its input.
                    mOnSelectListener.getValue(childrenOf(mGroupPosition).get(position));
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * children holds, by group index, the child entries of each group (may be empty).
     */
    public void initData(ArrayList<String> groups, SparseArray<LinkedList<String>> children) {
        mGroups = groups;
        mChildren = children;
        mGroupPosition = 0;
        mGroupList.setAdapter(adapter(groups));
        // Highlights group 0, which matches mGroupPosition reset just above.
        mGroupList.setItemChecked(0, true);
        showChildren();
    }

    private List<String> childrenOf(int group) {
        List<String> children = mChildren.get(group);
        // A fresh empty list stands in for a missing group, so callers need no null check.
        return children == null ? new LinkedList<String>() : children;
    }

    private void showChildren() {
        List<String> children = childrenOf(mGroupPosition);
        mChildList.setAdapter(adapter(children));
        // INVISIBLE rather than GONE keeps the right half's space, so the group list does not
        // widen.
        mChildList.setVisibility(children.isEmpty() ? INVISIBLE : VISIBLE);
    }

    private ArrayAdapter<String> adapter(List<String> entries) {
        ArrayList<String> labels = new ArrayList<>();
        for (String entry : entries) {
            // Example: "t-Label-7" is shown as "Label"; an entry without '-' is shown whole.
            String[] parts = entry.split("-");
            labels.add(parts.length > 1 ? parts[1] : entry);
        }
        // The activated layout shows the checked row of a single-choice list.
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, labels);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
