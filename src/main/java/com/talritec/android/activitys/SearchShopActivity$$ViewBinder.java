package com.talritec.android.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.Button;
import com.talritec.android.override.EditText;
import com.talritec.android.views.EmptyLayout;
import com.talritec.android.views.FlowLayout;

public class SearchShopActivity$$ViewBinder<T extends SearchShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_city, "field 'btnCity'");
    target.btnCity = (Button) finder.castView(view, R.id.btn_city, "field 'btnCity'");
    view = (View) finder.findRequiredView(source, R.id.icon_search, "field 'iconSearch'");
    target.iconSearch = (ImageView) finder.castView(view, R.id.icon_search, "field 'iconSearch'");
    view = (View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = (EditText) finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = (View) finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
    view = (View) finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar'");
    target.llSearchbar = (LinearLayout) finder.castView(view, R.id.ll_searchbar, "field 'llSearchbar'");
    view = (View) finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = (Button) finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    // The id error_layout fills the field mErrorLayout, so field names need not match ids.
    view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (EmptyLayout) finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = (View) finder.findRequiredView(source, R.id.fl_tip, "field 'flTip'");
    target.flTip = (FlowLayout) finder.castView(view, R.id.fl_tip, "field 'flTip'");
    view = (View) finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = (LinearLayout) finder.castView(view, R.id.ll_hot, "field 'llHot'");
  }

  /**
   * Drops every bound view reference; any field read after unbind is null.
   */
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
