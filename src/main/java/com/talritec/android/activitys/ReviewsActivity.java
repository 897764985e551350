/*
 * Lets the user rate and review a shop for one order. Show starts it for a result, with the shop
 * id and the order number as extras. initView sets the default score, wires the resize listener
 * and the submit button, and loads the shop's details to fill the image, the title, the star
 * rating and the photo pager. Submitting posts the id, a whole-number star value, the comment and
 * the order number. On success it returns RESULT_OK to the calling fragment and closes. Each
 * resize of the root layout, such as when the keyboard opens, scrolls the form to the bottom after
 * a short delay.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.adapter.ViewPagerAdapter;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.override.Button;
import com.talritec.android.override.ResizeLayout;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.Base;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.CustomImageView;
import com.talritec.android.views.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewsActivity extends BaseActivity implements
		ResizeLayout.OnResizeListener {
	private static final String SHOPID = "shopid";
	@Bind(R.id.sv_content)
	ScrollView contentSV;
	@Bind(R.id.rl_content)
	ResizeLayout rl_content;
	@Bind(R.id.vp_shopphoto)
	ViewPager tipVP;

	@Bind(R.id.top_view)
	TopView topView;
	@Bind(R.id.iv_shop_image)
	CustomImageView ivShopImage;
	@Bind(R.id.tv_titile)
	TextView tvTitile;
	@Bind(R.id.ratingBar)
	RatingBar ratingBar;
	@Bind(R.id.rb_rating)
	RatingBar rbRating;
	@Bind(R.id.et_reviews)
	EditText etReviews;
	@Bind(R.id.btn_submit)
	Button btnSubmit;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reviews;
	}

	/**
	 * The order number travels under the key "olderId" and is later sent as order_no. requestCode
	 * comes back to the fragment's onActivityResult with the result set on submit.
	 */
	public static void Show(Fragment fragment, String shopId, String olderId, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), ReviewsActivity.class);
		intent.putExtra("shopid", shopId);
		intent.putExtra("olderId", olderId);
		fragment.startActivityForResult(intent,requestCode);
	}

	@Override
	public void initView() {
		topView.getAppTitle().setText("我的评价");
		rl_content.setOnResizeListener(this);
		// Five stars is the value that gets submitted if the user never touches the bar.
		rbRating.setRating(5f);
		requestData(getIntent().getStringExtra("shopid"));
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	/**
	 * The handler and runnable are shared by OnResize and onDestroy, so the scroll that one posts
	 * can be cancelled by the other.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			contentSV.fullScroll(View.FOCUS_DOWN);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a scroll that is still pending so it cannot run after the activity is destroyed.
		handler.removeCallbacks(runnable);

	}

	@Override
	public void OnResize(int w, int h, int oldw, int oldh) {
		// The 200 ms delay lets the layout take its new size before the scroll to the bottom. Each
		// resize posts another run.
		handler.postDelayed(runnable, 200);
	}

	/**
	 * Builds one page per image, with an empty title replaced by default_image_title. An empty
	 * list gives a pager with no pages.
	 */
	private void initViewPager(List<ShopDetail.ImgssEntity> list) {
		ArrayList<View> viewlist = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			View v = getLayoutInflater().inflate(
					R.layout.item_viewpager_feature, null);
			CustomImageView imageView = (CustomImageView) v
					.findViewById(R.id.iv_shop_image);
			TextView tv = (TextView) v.findViewById(R.id.tv_shop_photo_name);
			imageView.setImageUrl(list.get(i).img);
			tv.setText(TextUtils.isEmpty(list.get(i).title) ? getString(R.string.default_image_title) : list.get(i).title);
			viewlist.add(v);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(viewlist);
		tipVP.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

	}

	public void requestData(String id) {
		showWaitDialog();
		UrlAPi.getMerchantDetail(GsonJsonHttpResponseHandler
				.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {

					@Override
					public void onParseOnThreadResponse(String rawJsonData) {
						TLog.analytics("读取网络数据--请求完成" + rawJsonData);
						ShopDetail index = GsonJsonHttpResponseHandler.parsedJson(rawJsonData, ShopDetail.class);
						hideWaitDialog();
						// When parsing fails or err is not 0, the header views keep their layout
						// defaults.
						if (index != null && index.getErr() == 0) {
							ivShopImage.setImageUrl(index.merchant.img);
							tvTitile.setText(index.merchant.title);
							initViewPager(index.merchant.imgs);
							ratingBar.setRating(index.merchant.star);
						}
					}

					@Override
					public void onErrorResponse(int statusCode, Throwable error,
							String rawJsonData, Object errorResponse) {
						TLog.analytics("读取网络数据--请求失败" + statusCode);
						// A failed request only hides the dialog and changes no views.
						hideWaitDialog();
					}

				}), id, "", this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		if (v.equals(btnSubmit)) {
			showWaitDialog();
			UrlAPi.submitComment(GsonJsonHttpResponseHandler
					.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
						@Override
						public void onErrorResponse(int statusCode, Throwable error,
								String rawJsonData, Object errorResponse) {
							hideWaitDialog();
						}

						@Override
						public void onParseOnThreadResponse(String rawJsonData) {
							Base base = GsonJsonHttpResponseHandler.parsedJson(rawJsonData, Base.class);
							// On success it shows a toast, sets RESULT_OK and closes; otherwise it
							// shows the server message, or a failure text for an unreadable answer,
							// and stays open.
							if(base != null && base.getErr() == 0) {
								ToastUtil.showToast("提交评价成功");
								setResult(Activity.RESULT_OK);
								finish();
							} else {
								ToastUtil.showToast(base != null ? base.getMsg() : "提交评价失败");
							}
							// Runs on both branches, including after finish on success.
							hideWaitDialog();
						}
					}),
					new HashMap<String, String>(){{
						put("id", getIntent().getStringExtra("shopid"));
						// The cast truncates the rating, so a rating of 3.5 is sent as "3".
						put("star", (int)rbRating.getRating()+"");
						put("comment", etReviews.getText().toString());
						put("order_no", getIntent().getStringExtra("olderId"));
					}},
					this);
		}
	}
}
