/*
 * Binds each annotated view field of the home list fragment to the view with the matching id
 * inside the given source, and clears those fields again on unbind. bind looks up each id as a
 * required view and casts it to the field's declared type. The two menu layouts go into one list
 * in top-then-bottom order, which the fragment relies on when it indexes that list with 0 and 1.
 * unbind sets every field bound here back to null.
 */
package com.talritec.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.talritec.android.R;
import com.talritec.android.override.Button;
import com.talritec.android.override.ListViewForScrollView;
import com.talritec.android.override.ScrollViewForViewPaper;

public class indexListFragment$$ViewBinder<T extends indexListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a "field 'name'" description that ButterKnife uses in its failure message
   * when the id is missing from the layout or the view has the wrong type, so any layout change
   * must keep all these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'childCareBtn'");
    target.childCareBtn = finder.castView(view, R.id.iv_left, "field 'childCareBtn'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'childCareTypeBtn'");
    target.childCareTypeBtn = finder.castView(view, R.id.iv_right, "field 'childCareTypeBtn'");
    view = finder.findRequiredView(source, R.id.vp_shopphoto, "field 'mDefaultIndicator'");
    target.mDefaultIndicator = finder.castView(view, R.id.vp_shopphoto, "field 'mDefaultIndicator'");
    view = finder.findRequiredView(source, R.id.btn_city, "field 'cityBtn'");
    target.cityBtn = finder.castView(view, R.id.btn_city, "field 'cityBtn'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'll_city'");
    // ll_city is declared as a plain View, so the found view is assigned without a cast.
    target.ll_city = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar'");
    target.llSearchbar = finder.castView(view, R.id.ll_searchbar, "field 'llSearchbar'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btn_message'");
    target.btn_message = finder.castView(view, R.id.btn_message, "field 'btn_message'");
    // The list order is fixed: index 0 is menu_top and index 1 is menu_bottom; onCreateView and
    // onScroll in the fragment read them by these positions.
    target.menuDouble = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.menu_top, "field 'menuDouble'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.menu_bottom, "field 'menuDouble'"));
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after its view is destroyed;
   * fragment callbacks that can run later check some of these fields for null before use.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.childCareBtn = null;
    target.childCareTypeBtn = null;
    target.mDefaultIndicator = null;
    target.cityBtn = null;
    target.ll_city = null;
    target.myScrollView = null;
    target.mListView = null;
    target.llSearchbar = null;
    target.ivMessage = null;
    target.btn_message = null;
    target.menuDouble = null;
  }
}
