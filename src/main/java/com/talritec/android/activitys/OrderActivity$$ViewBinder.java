/*
 * Stores the required view with id top_view from an OrderActivity's layout in its topView field
 * during bind, and nulls that field again on unbind.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class OrderActivity$$ViewBinder<T extends com.talritec.android.activitys.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
  }
}
