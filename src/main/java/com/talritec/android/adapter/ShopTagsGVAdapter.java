/*
 * Draws each good of a merchant as a rounded, outlined text tag whose text and border share one
 * colour, picked by its isSelected flag. The list is held by reference and getListData returns
 * that same list, so a caller changes flags on it and then calls notifyDataSetChanged to redraw.
 * Any recycled TextView is reused, but every row gets a new background drawable.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talritec.android.R;
import com.talritec.android.pojo.GoodDetail;

import java.util.List;

/**
 * The goods of one merchant as a grid of outlined tags; the one with isSelected set is drawn in
 * the selected colour. Callers change isSelected and call notifyDataSetChanged.
 */
public class ShopTagsGVAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GoodDetail.CateEntity> mList;

    public ShopTagsGVAdapter(Context context, List<GoodDetail.CateEntity> list) {
        mContext = context;
        mList = list;
    }

    public List<GoodDetail.CateEntity> getListData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodDetail.CateEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        GoodDetail.CateEntity tag = getItem(position);
        float density = mContext.getResources().getDisplayMetrics().density;
        // The one colour serves both the text and the outline, so selection changes both together.
        int color = mContext.getResources().getColor(tag.isSelected ? R.color.main_tab_text_selected : R.color.main_tab_text);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        // Outline one dp wide, cut to whole pixels: density 1.5 gives 1 pixel, density 3 gives 3.
        bg.setStroke((int) density, color);
        tv.setBackground(bg);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Single line, so long names are cut off instead of making a tag taller than its
        // neighbours.
        tv.setSingleLine();
        tv.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
        tv.setText(tag.name);
        return tv;
    }
}
