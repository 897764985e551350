/*
 * Attaches MineFragment's five view fields. bind finds each required view by id in source, casts
 * it through the Finder to the field's declared type and assigns it to target. unbind nulls the
 * same fields.
 */
package com.talritec.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.views.TopView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The two order buttons are bound to the tv_mine_older and tv_mine_wait_order ids. Each
   * description string names the field for the error raised when its view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tv_mine_older, "field 'olderTV'");
    target.olderTV = finder.castView(view, R.id.tv_mine_older, "field 'olderTV'");
    view = finder.findRequiredView(source, R.id.tv_mine_wait_order, "field 'reviewTV'");
    target.reviewTV = finder.castView(view, R.id.tv_mine_wait_order, "field 'reviewTV'");
  }

  /**
   * Must mirror bind field for field, so that no view is held after the fragment's view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.tv_username = null;
    target.tv_phone = null;
    target.topView = null;
    target.olderTV = null;
    target.reviewTV = null;
  }
}
