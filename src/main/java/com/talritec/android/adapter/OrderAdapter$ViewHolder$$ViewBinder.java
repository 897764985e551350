/*
 * Implements ButterKnife's binder for OrderAdapter.ViewHolder. It looks up five required views in
 * the row by id and casts each to its field's type. unbind clears the same five fields. Note that
 * tv_no fills the field tvON.
 */
package com.talritec.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvON'");
    target.tvON = finder.castView(view, R.id.tv_no, "field 'tvON'");
  }

  @Override public void unbind(T target) {
    target.tvTitile = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvON = null;
  }
}
