/*
 * Fills ChildCateTypeActivity's topView from the layout on bind and clears it on unbind.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.views.TopView;

public class ChildCateTypeActivity$$ViewBinder<T extends ChildCateTypeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up the required top_view by id and casts it to TopView. The quoted text names the
     * field in errors.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    }

    @Override public void unbind(T target) {
        target.topView = null;
    }
}
