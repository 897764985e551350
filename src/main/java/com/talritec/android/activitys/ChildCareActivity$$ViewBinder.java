/*
 * Fills ChildCareActivity's two ButterKnife-bound fields from the inflated layout and clears them
 * on unbind.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.views.ExpandTabView;
import com.talritec.android.views.TopView;

public class ChildCareActivity$$ViewBinder<T extends ChildCareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is looked up by id and then cast to the field's declared type. The quoted
     * text names the field in any error about a missing view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
        target.ll_tab = finder.castView(view, R.id.ll_tab, "field 'll_tab'");
    }

    /**
     * Sets the references to null so the target no longer holds its views once unbound.
     */
    @Override public void unbind(T target) {
        target.topView = null;
        target.ll_tab = null;
    }
}
