/*
 * Lists order entries as rows showing goods name, price, time and order number. Each row's holder
 * is built by ButterKnife from the inflated view and stored in the tag for reuse. The time shown
 * is a start—end range when the dates look usable, otherwise the order's input time.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.OlderBean;

public class OrderAdapter extends ListBaseAdapter<OlderBean.DataEntity> {
	private final Context context;

	public OrderAdapter(Context context) {
		this.context = context;
	}

	static class ViewHolder {

		@Bind(R.id.tv_titile)
		TextView tvTitile;
		@Bind(R.id.tv_type)
		TextView tvType;
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.tv_no)
		TextView tvON;

		/**
		 * Fills all five annotated fields from the row view, using the generated binder.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected View getRealView(int position, View v, ViewGroup parent) {
		super.getRealView(position, v, parent);
		ViewHolder holder;
		OlderBean.DataEntity data = mDatas.get(position);
		if (v == null || v.getTag() == null) {
			v = View.inflate(context, R.layout.list_older_cell_team_active, null);
			holder = new ViewHolder(v);
			holder.tvTitile = (TextView) v.findViewById(R.id.tv_titile);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.tvTitile.setText(data.goods_name);
		holder.tvPrice.setText("价格: " + data.price);
		// Uses the input time when start and end together have fewer than 10 characters, for
		// example both empty, or when the end date contains "1970".
		if ((data.end_date + data.start_date).length() >= 10 && !data.end_date.contains("1970")) {
			holder.tvTime.setText("时间: " + data.start_date + "—" + data.end_date);
		} else {
			holder.tvTime.setText("时间: " + data.input_time);
		}
		holder.tvON.setText("订单号: " + data.order_no);
		return v;
	}

	@Override
	public OlderBean.DataEntity getItem(int position) {
		return super.getItem(position);
	}
}
