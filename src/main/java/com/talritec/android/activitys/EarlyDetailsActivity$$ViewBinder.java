/*
 * Binds the four views that EarlyDetailsActivity uses to its fields, and clears them again. bind
 * finds each view by id in source and casts it to the type of its field. unbind sets each of those
 * fields back to null.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class EarlyDetailsActivity$$ViewBinder<T extends com.talritec.android.activitys.EarlyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife raises when this id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_shopname, "field 'shopnameTV'");
    target.shopnameTV = finder.castView(view, R.id.iv_shopname, "field 'shopnameTV'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_content_tip, "field 'tvContentTip'");
    target.tvContentTip = finder.castView(view, R.id.tv_content_tip, "field 'tvContentTip'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
  }

  @Override public void unbind(T target) {
    target.shopnameTV = null;
    target.btn_submit = null;
    target.tvContentTip = null;
    target.topView = null;
  }
}
