/*
 * Binds ShopDetialFragment's two text views from the inflated layout by id and clears them again
 * on unbind; findRequiredView fails when an id is absent, so the layout must contain both views.
 */
package com.talritec.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.TextView;

public class ShopDetialFragment$$ViewBinder<T extends ShopDetialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Nulling the fields drops the view references once the fragment's view is torn down.
   */
  @Override public void unbind(T target) {
    target.tvShopname = null;
    target.tv_content = null;
  }
}
