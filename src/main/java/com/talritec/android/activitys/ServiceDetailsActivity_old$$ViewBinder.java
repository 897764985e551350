/*
 * Binds the seven views of a ServiceDetailsActivity_old to its fields by resource id, and clears
 * them again. bind looks up each id in the source through the finder, which fails with the quoted
 * field text if the view is missing. castView then converts the view to the field's declared type.
 * unbind undoes bind field by field.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class ServiceDetailsActivity_old$$ViewBinder<T extends ServiceDetailsActivity_old> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTV'");
        target.contentTV = finder.castView(view, R.id.tv_content, "field 'contentTV'");
        view = finder.findRequiredView(source, R.id.gv_tag, "field 'gv_tag'");
        target.gv_tag = finder.castView(view, R.id.gv_tag, "field 'gv_tag'");
        // The slider layout under id vp_shopphoto goes into mDefaultIndicator, so the id and the
        // field name differ here.
        view = finder.findRequiredView(source, R.id.vp_shopphoto, "field 'mDefaultIndicator'");
        target.mDefaultIndicator = finder.castView(view, R.id.vp_shopphoto, "field 'mDefaultIndicator'");
        view = finder.findRequiredView(source, R.id.lv_message, "field 'messagesLV'");
        target.messagesLV = finder.castView(view, R.id.lv_message, "field 'messagesLV'");
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    @Override
    public void unbind(T target)
    {
        // Sets to null exactly the seven fields that bind filled, so the activity no longer refers
        // to the views after unbinding.
        target.contentTV = null;
        target.gv_tag = null;
        target.mDefaultIndicator = null;
        target.messagesLV = null;
        target.topView = null;
        target.btnSubmit = null;
        target.mErrorLayout = null;
    }
}
