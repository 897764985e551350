/*
 * Copies views from the activity's layout into the ten @Bind fields of SearchShopActivity and
 * clears them again. bind looks up each id on the given source and casts it to the field's
 * declared type. unbind nulls the same ten fields so the activity no longer holds the views.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class SearchShopActivity$$ViewBinder<T extends SearchShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with the quoted field description, when the id is absent
   * from source, so a layout missing any of these ids stops binding at that id. castView then
   * casts to the field's type, which must match the view class used in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_city, "field 'btnCity'");
    target.btnCity = finder.castView(view, R.id.btn_city, "field 'btnCity'");
    view = finder.findRequiredView(source, R.id.icon_search, "field 'iconSearch'");
    target.iconSearch = finder.castView(view, R.id.icon_search, "field 'iconSearch'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar'");
    target.llSearchbar = finder.castView(view, R.id.ll_searchbar, "field 'llSearchbar'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.fl_tip, "field 'flTip'");
    target.flTip = finder.castView(view, R.id.fl_tip, "field 'flTip'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
  }

  @Override public void unbind(T target) {
    target.btnCity = null;
    target.iconSearch = null;
    target.searchEdit = null;
    target.clearBtn = null;
    target.llSearchbar = null;
    target.btnMessage = null;
    target.listview = null;
    target.mErrorLayout = null;
    target.flTip = null;
    target.llHot = null;
  }
}
