/*
 * Implements ButterKnife's binder for ShopScheduleStateActivity. bind looks up each of the ten
 * annotated views in the source by resource id and casts it to the field's type, and unbind sets
 * those same fields back to null. The quoted field names are only labels for the error that
 * findRequiredView raises when a view is missing. Any view added to the activity needs a matching
 * line in both methods.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class ShopScheduleStateActivity$$ViewBinder<T extends ShopScheduleStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids fails here instead of leaving a
   * null field that would crash later in initView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tv_unitprice, "field 'tvUnitprice'");
    target.tvUnitprice = finder.castView(view, R.id.tv_unitprice, "field 'tvUnitprice'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_olderno, "field 'tvOlderno'");
    target.tvOlderno = finder.castView(view, R.id.tv_olderno, "field 'tvOlderno'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_classname, "field 'tvClassname'");
    target.tvClassname = finder.castView(view, R.id.tv_classname, "field 'tvClassname'");
    view = finder.findRequiredView(source, R.id.tv_studentname, "field 'tvStudentname'");
    target.tvStudentname = finder.castView(view, R.id.tv_studentname, "field 'tvStudentname'");
    view = finder.findRequiredView(source, R.id.tv_classtime, "field 'tvClasstime'");
    target.tvClasstime = finder.castView(view, R.id.tv_classtime, "field 'tvClasstime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds references to views
   * from the old layout.
   */
  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.topView = null;
    target.tvUnitprice = null;
    target.tvTotal = null;
    target.tvOlderno = null;
    target.tvShopname = null;
    target.tvClassname = null;
    target.tvStudentname = null;
    target.tvClasstime = null;
    target.tvAddress = null;
  }
}
