/*
 * Binds the nine views of a ShopDetailsActivity to its fields by resource id, and clears them
 * again. bind finds each required view in the source through the finder, which reports the quoted
 * field text if the view is missing. castView converts the view to the field's type, except for
 * ll_double_menu. unbind sets the same fields back to null.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTV'");
        target.contentTV = finder.castView(view, R.id.tv_content, "field 'contentTV'");
        view = finder.findRequiredView(source, R.id.textmore, "field 'textmore'");
        target.textmore = finder.castView(view, R.id.textmore, "field 'textmore'");
        view = finder.findRequiredView(source, R.id.shop_message, "field 'shop_message'");
        target.shop_message = finder.castView(view, R.id.shop_message, "field 'shop_message'");
        view = finder.findRequiredView(source, R.id.fl_tip, "field 'shoptipFL'");
        target.shoptipFL = finder.castView(view, R.id.fl_tip, "field 'shoptipFL'");
        // The view under lv_message is cast to whatever type the messagesLV field declares, which
        // here is a LinearLayout.
        view = finder.findRequiredView(source, R.id.lv_message, "field 'messagesLV'");
        target.messagesLV = finder.castView(view, R.id.lv_message, "field 'messagesLV'");
        view = finder.findRequiredView(source, R.id.ll_double_menu, "field 'll_double_menu'");
        // This view is assigned without castView because its field is declared as a plain View.
        target.ll_double_menu = view;
        view = finder.findRequiredView(source, R.id.rl_shop_menu_childcate, "field 'childcate'");
        target.childcate = finder.castView(view, R.id.rl_shop_menu_childcate, "field 'childcate'");
        view = finder.findRequiredView(source, R.id.rl_shop_menu_early, "field 'early'");
        target.early = finder.castView(view, R.id.rl_shop_menu_early, "field 'early'");
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    }

    @Override
    public void unbind(T target)
    {
        // Sets to null the same nine fields that bind filled, so the activity no longer holds the
        // views after unbinding.
        target.contentTV = null;
        target.textmore = null;
        target.shop_message = null;
        target.shoptipFL = null;
        target.messagesLV = null;
        target.ll_double_menu = null;
        target.childcate = null;
        target.early = null;
        target.topView = null;
    }
}
