/*
 * Shows a merchant's details for the shop id that Show stores under "shopid". initView requests
 * the merchant detail for that id. A successful response fills the tag flow layout, content text,
 * up to three photo slots, title, the two menu entries and the first comment. The response also
 * sets goods_id and cate_id, and onClick reads them to open ServiceDetailsActivity or
 * EarlyIndexActivity for the merchant.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.talritec.android.R;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.CustomImageView;
import com.talritec.android.views.FlowLayout;
import com.talritec.android.views.TopView;

import java.util.HashMap;
import java.util.List;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.lv_message)
    LinearLayout messagesLV;
    @Bind(R.id.shop_message)
    TextView shop_message;
    @Bind(R.id.textmore)
    TextView textmore;
    @Bind(R.id.tv_content)
    TextView contentTV;
    @Bind(R.id.fl_tip)
    FlowLayout shoptipFL;
    @Bind(R.id.top_view)
    TopView topView;

    @Bind(R.id.rl_shop_menu_childcate)
    RelativeLayout childcate; //    套餐列表
    @Bind(R.id.rl_shop_menu_early)
    RelativeLayout early; //    预约看房

    /**
     * Container of both menu entries. It is shown when either entry becomes visible.
     */
    @Bind(R.id.ll_double_menu)
    View ll_double_menu;

    /**
     * Intent key shared by Show, initView and onClick for the shop id.
     */
    private static final String SHOPID = "shopid";

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
    }

    @Override
    public void initView()
    {
        topView.getAppTitle().setText(R.string.shop_default_title);
        childcate.setOnClickListener(this);
        early.setOnClickListener(this);
        requestData(getIntent().getStringExtra(SHOPID));
    }

    /**
     * Does nothing for a null or empty list. Otherwise it shows the message section and fills the
     * single comment row from the first item. The "more" link appears only when there are two or
     * more comments and opens CommentActivity for the merchant id. With three comments, the first
     * is shown and textmore becomes visible.
     */
    private void initListView(final String id, List<ShopDetail.CommentListEntity> list)
    {
        if (list == null || list.size() == 0)
        {
            return;
        }
        messagesLV.setVisibility(View.VISIBLE);
        shop_message.setVisibility(View.VISIBLE);
        if (list.size() > 1)
        {
            textmore.setVisibility(View.VISIBLE);
            textmore.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CommentActivity.Show(ShopDetailsActivity.this, id);
                }
            });
        }

        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        ratingBar.setRating(list.get(0).star);
        tv_time.setText(StringUtils.getTimeStamp(list.get(0).input_time));
        tv_message.setText(list.get(0).comment);
    }

    private void initTip(String description)
    {
        try
        {
            // Splits on single spaces, so "a b" gives two tags and a double space adds an empty
            // tag. A null description throws here and is reported by the toast in the catch.
            String[] tags = description.split(" ");
            for (int i = 0; i < tags.length; i++)
            {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_textview,
                        null);
                tv.setText(tags[i]);
                shoptipFL.addView(tv);
            }
        } catch (Exception e)
        {
            ToastUtil.showToast("商家详情中description问题" + description);
        }

    }

    @Override
    public void initData()
    {
    }


    /**
     * The images array is filled with every URL, but only the first three fill the fixed photo
     * slots. Each slot opens PhotoActivity with the whole array, which is complete by the time a
     * click runs. With five images, slots 0 to 2 are filled and PhotoActivity receives all five. A
     * null list leaves the slots untouched.
     */
    private void initViewPager(List<ShopDetail.ImgssEntity> list)
    {
        if (list != null)
        {
            final String[] images = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
            {
                images[i] = list.get(i).img;
                if (i < 3)
                {
                    View v = getPhotoView(i);
                    CustomImageView imageView = (CustomImageView) v.findViewById(R.id.iv_shop_image);
                    TextView tv = (TextView) v.findViewById(R.id.tv_shop_photo_name);
                    imageView.setImageUrl(list.get(i).img);
                    imageView.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            PhotoActivity.Show(ShopDetailsActivity.this, images);
                        }
                    });
                    // An empty title falls back to the default_image_title string.
                    tv.setText(TextUtils.isEmpty(list.get(i).title) ? getString(R.string.default_image_title) : list.get(i).title);
                }
            }

        }
    }

    /**
     * Maps positions 0 to 2 onto the three slot ids. Any other position would be out of range,
     * which the i < 3 check in initViewPager prevents.
     */
    private View getPhotoView(int position)
    {
        int[] photo_id = {R.id.ll_photo_1, R.id.ll_photo_2, R.id.ll_photo_3};
        return findViewById(photo_id[position]);
    }

    /**
     * Set only when the response's type_1_goods_id is not "0". It is null until then and is passed
     * on when childcate is clicked.
     */
    private String goods_id;

    /**
     * Set only when type_2_cate_id is not "0", and handed to EarlyIndexActivity.
     */
    private String cate_id;

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // The shop id is read from the intent again on each click.
        final String id = getIntent().getStringExtra(SHOPID);
        if (v.equals(childcate))
        {
            // An anonymous HashMap subclass fills the type, merchant_id and goods_id entries in
            // its initializer.
            ServiceDetailsActivity.Show(this, new HashMap() {
                {
                    put("type", "1");
                    put("merchant_id", id);
                    put("goods_id", goods_id);
                }
            });
        } else if (v.equals(early))
        {
            EarlyIndexActivity.Show(this, id, cate_id);
        }
    }

    public static void Show(Activity activity, String shopId)
    {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra(SHOPID, shopId);
        activity.startActivity(intent);
    }

    /**
     * Shows the wait dialog and requests the merchant detail. Views are filled only when the
     * parsed result is non-null with err 0. The dialog is hidden on success, on a nonzero err and
     * on failure.
     */
    public void requestData(String id)
    {
        showWaitDialog();
        UrlAPi.getMerchantDetail(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse()
        {
            @Override
            public void onParseOnThreadResponse(String response)
            {
                TLog.analytics("读取网络数据--请求完成" + response);
                ShopDetail index = GsonJsonHttpResponseHandler.parsedJson(response, ShopDetail.class);
                if (index != null && index.getErr() == 0)
                {
                    initTip(index.merchant.description);

                    contentTV.setText(index.merchant.content);

                    initViewPager(index.merchant.imgs);

                    // The merchant title is shown with two leading spaces.
                    topView.getAppTitle().setText("  " + index.merchant.title);
                    // "0" means there is no default goods. In that case the package-list entry is
                    // hidden.
                    if (!index.default_ids.type_1_goods_id.equals("0"))
                    {
                        goods_id = index.default_ids.type_1_goods_id;
                        childcate.setVisibility(View.VISIBLE);
                        // ll_double_menu is only ever made visible here. When both ids are "0", it
                        // keeps the visibility the layout gave it.
                        ll_double_menu.setVisibility(View.VISIBLE);
                    } else
                    {
                        childcate.setVisibility(View.GONE);
                    }
                    if (!index.default_ids.type_2_cate_id.equals("0"))
                    {
                        cate_id = index.default_ids.type_2_cate_id;
                        early.setVisibility(View.VISIBLE);
                        ll_double_menu.setVisibility(View.VISIBLE);
                    } else
                    {
                        early.setVisibility(View.GONE);
                    }

                    // Comments are passed with the merchant id that the "more" link uses.
                    initListView(index.merchant.merchant_id, index.comment);
                }
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse)
            {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                hideWaitDialog();
            }
        }), id, "", this);
    }
}
