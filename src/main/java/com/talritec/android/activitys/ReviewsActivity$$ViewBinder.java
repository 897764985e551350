/*
 * Binds ten views of a ReviewsActivity layout to the activity's fields by id: the scroll view, the
 * resizing container, the photo pager, the top bar, the shop image, the title, both rating bars,
 * the review text box and the submit button. Each view must exist and is cast to its field's type.
 * unbind nulls the same ten fields so the activity no longer keeps those views.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

public class ReviewsActivity$$ViewBinder<T extends com.talritec.android.activitys.ReviewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_content, "field 'contentSV'");
    target.contentSV = finder.castView(view, R.id.sv_content, "field 'contentSV'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.vp_shopphoto, "field 'tipVP'");
    target.tipVP = finder.castView(view, R.id.vp_shopphoto, "field 'tipVP'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage'");
    target.ivShopImage = finder.castView(view, R.id.iv_shop_image, "field 'ivShopImage'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    // ratingBar shows the shop's star value from the server, while rbRating holds the score the
    // user submits, so the two ids must not be swapped.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.rb_rating, "field 'rbRating'");
    target.rbRating = finder.castView(view, R.id.rb_rating, "field 'rbRating'");
    view = finder.findRequiredView(source, R.id.et_reviews, "field 'etReviews'");
    target.etReviews = finder.castView(view, R.id.et_reviews, "field 'etReviews'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Every field set in bind needs a matching line here. A field missing from this method would
   * keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.contentSV = null;
    target.rl_content = null;
    target.tipVP = null;
    target.topView = null;
    target.ivShopImage = null;
    target.tvTitile = null;
    target.ratingBar = null;
    target.rbRating = null;
    target.etReviews = null;
    target.btnSubmit = null;
  }
}
