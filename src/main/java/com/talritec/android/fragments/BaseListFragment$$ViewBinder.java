/*
 * Fills BaseListFragment's three view fields from the bound layout and clears them on unbind;
 * BaseFragment.onCreateView binds before initView, which then uses them.
 */
package com.talritec.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

/**
 * Binds the three views every list layout holds; subclasses' binders extend it.
 */
public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id or a view of the wrong type makes binding fail with a
   * message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Load callbacks that finish after unbind test mSwipeRefreshLayout and mErrorLayout for null and
   * skip them.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mErrorLayout = null;
  }
}
