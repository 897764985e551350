/*
 * Lists shops as rows with title, address, star rating and image, taken from the base adapter's
 * data. A holder kept in the view's tag stores the four views, so recycled rows are rebound
 * without looking them up again by id.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.ShopList;
import com.talritec.android.views.CustomImageView;

public class ShopListAdapter extends ListBaseAdapter<ShopList.Data> {
	private final Context context;

	public ShopListAdapter(Context context) {
		this.context = context;
	}

	static class ViewHolder {
		TextView tv_name, tv_address;
		RatingBar ratingBar;
		CustomImageView imagimag;
	}

	@Override
	protected View getRealView(int position, View v, ViewGroup parent) {
		super.getRealView(position, v, parent);
		ViewHolder holder;
		ShopList.Data data = mDatas.get(position);
		// A view lacking a holder tag is treated as new and re-inflated, so the cast in the else
		// branch only sees tagged rows.
		if (v == null || v.getTag() == null) {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.list_cell_team_active, null);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_titile);
			holder.tv_address = (TextView) v.findViewById(R.id.tv_address);
			holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
			holder.imagimag = (CustomImageView) v.findViewById(R.id.iv_shop_image);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tv_name.setText(data.title);
		holder.tv_address.setText(data.address);
		// Every field is set on each bind, so nothing from an earlier shop stays on a recycled
		// row.
		holder.ratingBar.setRating(data.star);
		holder.imagimag.setImageUrl(data.img);
		return v;
	}

	@Override
	public ShopList.Data getItem(int position) {
		return super.getItem(position);
	}
}
