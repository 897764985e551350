/*
 * Feeds a list view with comment rows. Each row is inflated from item_message, or reused through
 * convertView, and shows one comment entity's star rating, formatted input time and text.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.CommonUtil;
import com.talritec.android.utils.StringUtils;

import java.util.List;

public class ShopMessageAdapter extends BaseAdapter {

    private  final Context mContext;
    /**
     * The adapter keeps the caller's list itself rather than a copy, and getCount reads its size
     * on every call. Changes the caller makes to that list therefore show once the view refreshes.
     */
    private  List<ShopDetail.CommentListEntity> mListData;
    private LayoutInflater minflater;

    public ShopMessageAdapter(Context context, List<ShopDetail.CommentListEntity> listData) {
        this.mContext = context;
        this.mListData = listData;
        this.minflater= CommonUtil.getLayoutInflater(mContext);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public ShopDetail.CommentListEntity getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout parameters without
            // attaching it, because the list view adds the row itself.
            convertView=minflater.inflate(R.layout.item_message, parent, false);
        }

        RatingBar starBar = CommonUtil.ViewHolder.get(convertView, R.id.ratingBar);
        TextView tvMessage = CommonUtil.ViewHolder.get(convertView, R.id.tv_message);
        TextView tvTime = CommonUtil.ViewHolder.get(convertView, R.id.tv_time);

        starBar.setRating(getItem(position).star);
        tvTime.setText(StringUtils.getTimeStamp(getItem(position).input_time));
        tvMessage.setText(getItem(position).comment);


        return convertView;
    }

}
