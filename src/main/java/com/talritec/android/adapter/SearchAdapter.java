/*
 * Shows merchant titles from a plain list in a BaseAdapter, using item_search rows. setmListData
 * swaps in a new list and refreshes the view. getCount dereferences the list, so it must not be
 * null.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.SearchHotBean;
import com.talritec.android.utils.CommonUtil;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private final Context mContext;
	private List<SearchHotBean.MerchantEntity> mListData;
	private LayoutInflater minflater;

	/**
	 * The list is stored as given, so later changes to it by the caller show up on the next
	 * refresh.
	 */
	public void setmListData(List<SearchHotBean.MerchantEntity> data) {
		this.mListData = data;
		notifyDataSetChanged();
	}

	public SearchAdapter(Context context, List<SearchHotBean.MerchantEntity> listData) {
		mContext = context;
		mListData = listData;
		this.minflater = CommonUtil.getLayoutInflater(context);
	}


	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public SearchHotBean.MerchantEntity getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Passing the parent with false applies its layout params without attaching the row,
			// which the ListView does itself.
			v = minflater.inflate(R.layout.item_search, parent, false);
		}
		TextView v_message = CommonUtil.ViewHolder.get(v, R.id.tv_message);
		v_message.setText(getItem(position).title);
		return v;
	}

}
