/*
 * Lists a shop's goods as rows with a name and an image. A holder kept in the tag caches the two
 * views across reuse. The image is set by passing the entry's img value to
 * CustomImageView.setImageUrl.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.views.CustomImageView;

public class ShopClassAdapter extends ListBaseAdapter<ShopDetail.GoodsListEntity> {
	private final Context context;

	public ShopClassAdapter(Context context) {
		this.context = context;
	}

	static class ViewHolder {
		TextView tv_name;
		CustomImageView iv_shop_image;
	}

	@Override
	protected View getRealView(int position, View v, ViewGroup parent) {
		super.getRealView(position, v, parent);
		ViewHolder holder;
		ShopDetail.GoodsListEntity data = mDatas.get(position);
		// Re-inflates when there is no recycled view or the recycled view has no holder tag.
		if (v == null || v.getTag() == null) {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.list_cell_class_active, null);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_titile);
			holder.iv_shop_image =  (CustomImageView)v.findViewById(R.id.iv_shop_image);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tv_name.setText(data.name);
		// Reused rows get a new URL on every bind, so a recycled row does not keep the previous
		// entry's image.
		holder.iv_shop_image.setImageUrl(data.img);
		return v;
	}

	@Override
	public ShopDetail.GoodsListEntity getItem(int position) {
		return super.getItem(position);
	}
}
