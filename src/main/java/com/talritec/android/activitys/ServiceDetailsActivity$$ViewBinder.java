package com.talritec.android.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.views.EmptyLayout;
import com.talritec.android.views.TopView;

import it.neokree.materialtabs.MaterialTabHost;

/**
 * Binds the four views of ServiceDetailsActivity. A missing id or wrong view type fails during
 * bind.
 */
public class ServiceDetailsActivity$$ViewBinder<T extends ServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = (TopView) finder.castView(view, R.id.top_view, "field 'topView'");
    view = (View) finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = (MaterialTabHost) finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = (EmptyLayout) finder.castView(view, R.id.error_layout, "field 'errorLayout'");
  }

  /**
   * Releases all four view references; the fields are null after this.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.tabHost = null;
    target.pager = null;
    target.errorLayout = null;
  }
}
