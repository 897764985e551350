/*
 * Looks up the views with ids top_view and error_layout in a MapActivity's layout and stores them
 * in its topView and mErrorLayout fields. findRequiredView requires each view to exist, and
 * castView converts it to the field's type.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class MapActivity$$ViewBinder<T extends com.talritec.android.activitys.MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Clears both fields that bind set, so the activity stops holding those views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.mErrorLayout = null;
  }
}
