/*
 * Lists Item.Array entries from the base adapter's data, one text row each. A holder kept in the
 * view's tag lets recycled rows skip the lookup by id.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.Item;

public class EarlyItemAdapter extends ListBaseAdapter<Item.Array> {
	private final Context context;

	public EarlyItemAdapter(Context context) {
		this.context = context;
	}

	static class ViewHolder {
		TextView tv_name;
	}

	@Override
	protected View getRealView(int position, View v, ViewGroup parent) {
		super.getRealView(position, v, parent);
		ViewHolder holder;
		Item.Array data = mDatas.get(position);
		// A reused view without a holder tag is re-inflated instead of being cast.
		if (v == null || v.getTag() == null) {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.list_cell_early_active, null);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_titile);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Adding an int to a String puts the position straight in front of the title. Position 2
		// with title "Yoga" shows "2Yoga".
		holder.tv_name.setText(position + data.getTitle());
		return v;
	}

	@Override
	public Item.Array getItem(int position) {
		super.getItem(position);
		return mDatas.get(position);
	}
}
