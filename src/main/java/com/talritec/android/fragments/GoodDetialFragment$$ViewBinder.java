/*
 * Binds and releases the eight view fields of GoodDetialFragment. bind looks up each required view
 * by id in source through the ButterKnife Finder, casts it to the field's declared type and stores
 * it on target. unbind sets the same fields back to null. The quoted string passed with each
 * lookup names the field in the error raised when that view is missing.
 */
package com.talritec.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.views.MyGridView;

public class GoodDetialFragment$$ViewBinder<T extends GoodDetialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast runs in field order, so an id absent from the inflated layout stops
   * binding at that field and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.gv_tag, "field 'gvTag'");
    target.gvTag = finder.castView(view, R.id.gv_tag, "field 'gvTag'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_pirce, "field 'tv_pirce'");
    target.tv_pirce = finder.castView(view, R.id.tv_pirce, "field 'tv_pirce'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Must clear exactly the fields bind set, so no view outlives the fragment's destroyed view
   * tree; any use of these fields before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.tvShopname = null;
    target.gvTag = null;
    target.tv_content = null;
    target.tv_pirce = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_tel = null;
    target.btnSubmit = null;
  }
}
