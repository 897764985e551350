/*
 * Copies ten views from the source into the fields of a MapFragment, and clears them again. bind
 * finds each view by its resource id with findRequiredView, then casts it to the field's type with
 * castView. The description string names the field in the error the finder reports when the view
 * is missing. unbind sets the same ten fields to null, so the fragment keeps no views once its
 * layout is gone. ButterKnife.bind and ButterKnife.unbind in MapFragment call these two methods.
 */
package com.talritec.android.fragments.map;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair reuses the one local view. A missing id throws at that pair, so the
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.rl_boottom_menu, "field 'rlBoottomMenu'");
    target.rlBoottomMenu = finder.castView(view, R.id.rl_boottom_menu, "field 'rlBoottomMenu'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
  }

  /**
   * Must null exactly the fields that bind fills. MapFragment calls this through
   * ButterKnife.unbind at the end of onDestroyView.
   */
  @Override public void unbind(T target) {
    target.searchEdit = null;
    target.clearBtn = null;
    target.btnMessage = null;
    target.progressbar = null;
    target.tvTitile = null;
    target.ratingBar = null;
    target.btnGo = null;
    target.btnPhone = null;
    target.rlBoottomMenu = null;
    target.tv_address = null;
  }
}
