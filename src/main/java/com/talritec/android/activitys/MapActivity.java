package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;

import com.talritec.android.R;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.fragments.map.MapFragment;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.TLog;
import com.talritec.android.views.EmptyLayout;
import com.talritec.android.views.TopView;

public class MapActivity extends BaseActivity {

	@Bind(R.id.top_view)
	TopView topView;
	/**
	 * 空布局
	 */
	@Bind(R.id.error_layout)
	EmptyLayout mErrorLayout;

	/**
	 * Passes the whole shop as a Serializable "shop" extra, so initView adds the map fragment at
	 * once and sends no request.
	 */
	public static void Show(Activity activity, ShopDetail shop) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("shop", shop);
		activity.startActivity(intent);
	}
	
	/**
	 * Passes only "shopid"; the shop detail is fetched in requestData before the map fragment is
	 * added.
	 */
	public static void Show(Activity activity, String shopid) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("shopid", shopid);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_map;
	}

	@Override
	public void initView() {
		ShopDetail sd = (ShopDetail) getIntent().getSerializableExtra("shop");
		topView.getAppTitle().setText(R.string.map_route);
		// The "shop" extra takes priority; "shopid" is read only when "shop" is absent.
		if (sd != null) {
			goMapFrgment(sd);
		} else {
			requestData(getIntent().getStringExtra("shopid"));
		}
	}

	@Override
	public void initData() {
	}
	
	public void goMapFrgment(ShopDetail shop) {
		MapFragment map = MapFragment.newInstance(shop);
		FragmentManager fm = getSupportFragmentManager();
		// Replaces under tag "map_fragment", so a fragment restored after recreation is not kept
		// under the new one. The detail may arrive after the screen was left, when its state is
		// already saved.
		fm.beginTransaction().replace(R.id.map, map,"map_fragment").commitAllowingStateLoss();
	}
	
	/**
	 * 加载网络数据
	 */
	public void requestData(String id) {
		// NETWORK_LOADING is treated as a load already in progress, so no second request starts.
		if (mErrorLayout.getErrorState() == EmptyLayout.NETWORK_LOADING) {
			TLog.analytics(getString(R.string.error_view_loading));
			return;
		}
		showWaitDialog();
		UrlAPi.getMerchantDetail(GsonJsonHttpResponseHandler
				.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {

					@Override
					public void onParseOnThreadResponse(String rawJsonData) {
						TLog.analytics("读取网络数据--请求完成" + rawJsonData);
						ShopDetail shop = GsonJsonHttpResponseHandler.parsedJson(rawJsonData, ShopDetail.class);
						
						hideWaitDialog();
						// Only err 0 shows the map and sets HIDE_LAYOUT; a null parse or any other err
						// shows the no-result message with NODATA.
						if (shop != null && shop.getErr() == 0) {
							goMapFrgment(shop);							
							mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						} else {
							mErrorLayout.setNoDataContent("没有搜索结果");
							mErrorLayout.setErrorType(EmptyLayout.NODATA);
						}
					}

					@Override
					public void onErrorResponse(int statusCode, Throwable error,
							String rawJsonData, Object errorResponse) {
						TLog.analytics("读取网络数据--请求失败" + statusCode);
						hideWaitDialog();
						// A failed request sets NETWORK_ERROR.
						mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					}

				}), id, "", this);
	}
}
