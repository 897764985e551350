/*
 * Finds the view with id lv_commentt in the given source, failing if it is absent, casts it and
 * stores it in the fragment's lvCommentt; unbind clears that field.
 */
package com.talritec.android.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_commentt, "field 'lvCommentt'");
    target.lvCommentt = finder.castView(view, R.id.lv_commentt, "field 'lvCommentt'");
  }

  @Override public void unbind(T target) {
    target.lvCommentt = null;
  }
}
