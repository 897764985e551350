/*
 * Binds top_view to EarlyLearningActivity's topView field, casting it to its declared type; unbind
 * sets that field back to null.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class EarlyLearningActivity$$ViewBinder<T extends com.talritec.android.activitys.EarlyLearningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
  }
}
