/*
 * Binds the nine views of EarlyIndexActivity to its fields and clears them again. Typed fields go
 * through castView. headerContent and top_line are declared as plain View, so the found view is
 * assigned directly.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class EarlyIndexActivity$$ViewBinder<T extends com.talritec.android.activitys.EarlyIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.headerContent, "field 'headerContent'");
    // There is no cast here because the field type is View itself.
    target.headerContent = view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.top_line = view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'pagerTabstrip'");
    target.pagerTabstrip = finder.castView(view, R.id.pager_tabstrip, "field 'pagerTabstrip'");
    view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage'");
    target.ivShopImage = finder.castView(view, R.id.iv_shop_image, "field 'ivShopImage'");
  }

  /**
   * Clears all nine fields set in bind, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.tvTitile = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.ratingBar = null;
    target.headerContent = null;
    target.top_line = null;
    target.topView = null;
    target.pagerTabstrip = null;
    target.ivShopImage = null;
  }
}
