package com.talritec.android.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a paged list. Subclasses draw the rows in getRealView from mDatas. Unless
 * setIsShowedFootview(false), a non-empty list ends with a footer row (item null, id -1) that
 * tells whether more pages are loading or all are loaded.
 */
public class ListBaseAdapter<T> extends BaseAdapter {
    public static final int STATE_LOAD_MORE = 0;
    public static final int STATE_NO_MORE = 1;

    protected final ArrayList<T> mDatas = new ArrayList<T>();
    private boolean mShowFooter = true;
    private int mState = STATE_LOAD_MORE;

    public void setIsShowedFootview(boolean show) {
        mShowFooter = show;
    }

    public void setState(int state) {
        mState = state;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows.
     */
    public void setData(List<T> data) {
        mDatas.clear();
        addData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas.size() + (mShowFooter && !mDatas.isEmpty() ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < mDatas.size() ? position : -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < mDatas.size()) {
            return getRealView(position, convertView, parent);
        }
        TextView footer = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setText(mState == STATE_NO_MORE ? "已加载全部" : "加载中...");
        return footer;
    }

    /**
     * The row for mDatas.get(position); convertView is a recycled row or null.
     */
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
