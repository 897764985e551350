package com.talritec.android.fragments.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.AutoCompleteTextView;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout. The quoted field name is used
   * in that error message. Each view is cast to the type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = (AutoCompleteTextView) finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = (Button) finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = (TextView) finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = (Button) finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = (Button) finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.rl_boottom_menu, "field 'rlBoottomMenu'");
    target.rlBoottomMenu = (RelativeLayout) finder.castView(view, R.id.rl_boottom_menu, "field 'rlBoottomMenu'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
  }

  /**
   * Sets every bound field to null, so the fragment holds no views after onDestroyView. Any
   * listener that still runs after this would find these fields null.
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
