/*
 * Extends the base list binder: bind lets the parent bind its views first and then adds the
 * required top_view, while unbind clears the parent's fields before nulling topView.
 */
package com.talritec.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.views.TopView;

public class ShopFragment$$ViewBinder<T extends ShopFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.topView = null;
  }
}
