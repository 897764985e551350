/*
 * Shows a course detail screen for the goods and merchant ids that Show puts in the intent.
 * initView starts a network load. When the response has err 0, the screen gets the merchant image,
 * the course name and up to three photos, or it opens ShopScheduleActivity straight away. The
 * goodDetail field is shared by the response callback and onClick: submit uses the stored detail
 * if there is one, and otherwise loads again with go=true. The @Bind fields are filled by
 * ButterKnife.bind in onCreate.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.utils.TLog;
import com.talritec.android.views.CustomImageView;
import com.talritec.android.views.TopView;

import java.util.List;

/**
 * 启蒙中心详情
 */

public class EarlyDetailsActivity extends BaseActivity {


    @Bind(R.id.iv_shopname)
    CustomImageView shopnameTV;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_content_tip)
    TextView tvContentTip;

    @Bind(R.id.top_view)
    TopView topView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_early_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void initView() {
        // The activity itself is the click listener, and onClick picks out the submit button by
        // comparing views.
        btn_submit.setOnClickListener(this);
        topView.getAppTitle().setText("课程内容");
        // Both extras come from Show; if one is missing, it is passed to the request as null.
        requestData(false, getIntent().getStringExtra("goods_id"), getIntent().getStringExtra("merchant_id"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(btn_submit)) {
            // goodDetail is null until a load returns err 0, so submit reloads with go=true and opens
            // the schedule once the data arrives.
            if (goodDetail == null) {
                requestData(true, getIntent().getStringExtra("goods_id"), getIntent().getStringExtra("merchant_id"));
            } else {
                ShopScheduleActivity.Show(this, goodDetail, "2");
            }

        }
    }

    /**
     * Stores the two ids under the same keys that initView and onClick read back.
     */
    public static void Show(Activity activity, String id, String merchant_id) {
        Intent intent = new Intent(activity, EarlyDetailsActivity.class);
        intent.putExtra("goods_id", id);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

    /**
     * Set only in the success branch of the response callback, so null means no load has succeeded
     * yet.
     */
    private GoodDetail goodDetail;

    /**
     * go=true opens the schedule screen as soon as the detail loads, and go=false fills the course
     * name and photos instead. The loaded detail is kept in goodDetail so a later submit can reuse it.
     */
    public void requestData(final boolean go, String goods_id, String merchant_id) {
        // The wait dialog is hidden again in both the parse and the error callback.
        showWaitDialog();
        UrlAPi.getGoodsDetail(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String response) {
                TLog.analytics("读取网络数据--请求完成" + response);
                // This local variable hides the field, so the field is written through
                // EarlyDetailsActivity.this below.
                GoodDetail goodDetail = GsonJsonHttpResponseHandler.parsedJson(response, GoodDetail.class);
                hideWaitDialog();
                // On a nonzero err nothing is stored and goodDetail stays null, so the next submit
                // repeats the request.
                if (goodDetail.getErr() == 0) {
                    EarlyDetailsActivity.this.goodDetail = goodDetail;
                    // The merchant image is filled in both modes, before the branch on go.
                    shopnameTV.setImageUrl(goodDetail.merchant.img);
                    if (go) {
                        ShopScheduleActivity.Show(EarlyDetailsActivity.this, goodDetail, "2");
                    } else {
                        tvContentTip.setText(goodDetail.goods.name);
                        initViewPager(goodDetail.merchant.imgs);
                    }

                }
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                hideWaitDialog();
            }
        }), goods_id, merchant_id, this);
    }

    /**
     * Collects every image URL, but only the first three items get a view; tapping any of them
     * opens PhotoActivity with the full array. For example, five images give an array of 5, slots
     * 1 to 3 are filled, and a tap shows all 5. With fewer than three images the other slots keep
     * their layout defaults, and a null list changes nothing.
     */
    private void initViewPager(List<GoodDetail.MerchantEntity.ImgssEntity> list) {
        if (list != null) {
            // Declared final so the click listeners can capture it; the loop fills it completely
            // before any tap can happen.
            final String[] images = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                images[i] = list.get(i).img;
                // getPhotoView knows only three container ids, so index 3 or more would go past
                // its array.
                if (i < 3) {
                    View v = getPhotoView(i);
                    CustomImageView imageView = (CustomImageView) v.findViewById(R.id.iv_shop_image);
                    TextView tv = (TextView) v.findViewById(R.id.tv_shop_photo_name);
                    imageView.setImageUrl(list.get(i).img);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoActivity.Show(EarlyDetailsActivity.this, images);
                        }
                    });
                    // A null or empty title falls back to the default image title string.
                    tv.setText(TextUtils.isEmpty(list.get(i).title) ? getString(R.string.default_image_title) : list.get(i).title);
                }
            }
        }
    }

    /**
     * Maps positions 0, 1 and 2 to the three photo containers; there is no bounds check, so
     * callers must stay below 3.
     */
    private View getPhotoView(int position) {
        int[] arr = new int[]{R.id.ll_photo_1, R.id.ll_photo_2, R.id.ll_photo_3};
        return findViewById(arr[position]);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated EarlyDetailsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
