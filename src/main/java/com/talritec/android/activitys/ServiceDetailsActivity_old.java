/*
 * Shows a goods detail screen for the goods and merchant ids that Show passes in a map extra.
 * initView reads the map, marks the error layout as loading and calls initGood, which requests the
 * detail. A successful response stores it in index and fills the title, content, image slider and
 * category tag grid. Picking a tag writes its goods_id into the map and requests again. The submit
 * button opens ShopScheduleActivity with the loaded detail, or first loads it with go set. The
 * map, index, isFirstPlay and isfirstInitGV are shared across these calls, and the two flags make
 * the slider and the grid get built only once.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.talritec.android.R;
import com.talritec.android.adapter.ShopMessageAdapter;
import com.talritec.android.adapter.ShopTagsGVAdapter;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.override.Button;
import com.talritec.android.override.ListViewForScrollView;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.TLog;
import com.talritec.android.views.EmptyLayout;
import com.talritec.android.views.MyGridView;
import com.talritec.android.views.TopView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class ServiceDetailsActivity_old extends BaseActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener
{


    @Bind(R.id.lv_message)
    ListViewForScrollView messagesLV;

    @Bind(R.id.tv_content)
    TextView contentTV;

    @Bind(R.id.gv_tag)
    MyGridView gv_tag;

    /**
     * Rotates the merchant images. Auto-scroll starts in initViewPager and onResume and stops in
     * onPause.
     */
    @Bind(R.id.vp_shopphoto)
    InfiniteIndicatorLayout mDefaultIndicator;


    @Bind(R.id.top_view)
    TopView topView; // 头部


    @Bind(R.id.btn_submit)
    Button btnSubmit; // 立即预约
    @Bind(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    /**
     * Holds the last detail that loaded with err 0. It stays null until then, and onClick uses
     * that to choose between loading and opening the schedule.
     */
    private GoodDetail index;

    /**
     * Request parameters taken from the intent. A tag click replaces goods_id, and merchant_id is
     * kept from the intent.
     */
    private HashMap<String, String> map;


    /**
     * The map travels as a Serializable extra under "map", the key initView reads it back from.
     */
    public static void Show(Activity activity, HashMap map)
    {
        Intent intent = new Intent(activity, ServiceDetailsActivity_old.class);
        intent.putExtra("map", map);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_service_details_old;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
    }

    @Override
    public void initView()
    {
        // The first successful response sees true here and builds the slider.
        isFirstPlay = true;
        topView.getAppTitle().setText(R.string.service_default_title);
        btnSubmit.setOnClickListener(this);


        map = (HashMap) getIntent().getSerializableExtra("map");


        mErrorLayout.setOnLayoutClickListener(this);
        // Set before the first load because initGood skips the wait dialog while the error layout
        // is in NETWORK_LOADING.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        initGood(false);

    }

    /**
     * Set on the first non-null category list, so the grid adapter and listener are attached only
     * once. Later reloads triggered by a tag click keep the existing grid and its selection flags.
     */
    boolean isfirstInitGV = false;

    private void initTab(final List<GoodDetail.CateEntity> catelist)
    {

        if (catelist != null && !isfirstInitGV)
        {
            isfirstInitGV = true;
            gv_tag.setAdapter(new ShopTagsGVAdapter(this, catelist));
            gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    ShopTagsGVAdapter shopTagsGVAdapter = ((ShopTagsGVAdapter) parent.getAdapter());

                    GoodDetail.CateEntity tag = shopTagsGVAdapter.getItem(position);

                    List<GoodDetail.CateEntity> list = shopTagsGVAdapter.getListData();
                    // Single selection: the clicked tag is marked selected and every other item is
                    // cleared. For example, tapping position 2 of four tags leaves only item 2
                    // with isSelected true.
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (list.get(i).equals(tag))
                        {
                            tag.isSelected = true;
                        } else
                        {
                            list.get(i).isSelected = false;
                        }

                    }

                    ((ShopTagsGVAdapter) parent.getAdapter()).notifyDataSetChanged();
                    // Reloads the detail for the chosen tag's goods with go false, so the schedule
                    // does not open on a tag change.
                    map.put("goods_id", tag.goods_id);
                    initGood(false);
                }
            });

        }

    }


    /**
     * go is passed through to requestData. When it is true, a successful response goes straight on
     * to ShopScheduleActivity.
     */
    private void initGood(boolean go)
    {
        if (mErrorLayout.getErrorState() != EmptyLayout.NETWORK_LOADING)
            showWaitDialog();

        requestData(go, map.get("goods_id"), map.get("merchant_id"));

    }

    @Override
    public void initData()
    {

    }

    private void initViewPager(List<GoodDetail.MerchantEntity.ImgssEntity> list)
    {

        try
        {
            Field mRecyleAdapter = InfiniteIndicatorLayout.class.getDeclaredField("mRecyleAdapter");
            mRecyleAdapter.setAccessible(true);
        } catch (Exception e)
        {
        }


        // Slides are added only on the first success. Reloads from tag clicks keep the images from
        // the first response.
        if (isFirstPlay)
        {
            isFirstPlay = false;
            HashMap<String, String> url_maps = new HashMap<String, String>();

            for (int i = 0; i < list.size(); i++)
            {

                // Keys are titles, and an empty title becomes "图片". Images with the same title
                // overwrite each other, so two untitled images yield one slide. HashMap iteration
                // does not follow list order.
                url_maps.put(TextUtils.isEmpty(list.get(i).title) ? "图片" : list.get(i).title, list.get(i).img);
            }
            for (String name : url_maps.keySet())
            {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView
                        .image(url_maps.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.getBundle()
                        .putString("extra", name);


                mDefaultIndicator.addSlider(textSliderView);

            }

            // Auto-scroll starts only after every slide has been added.
            mDefaultIndicator.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            mDefaultIndicator.startAutoScroll();
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mDefaultIndicator.stopAutoScroll();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mDefaultIndicator.startAutoScroll();
    }

    private void initListView(List<ShopDetail.CommentListEntity> list)
    {
        messagesLV.setAdapter(new ShopMessageAdapter(this, list));
    }

    /**
     * Requests the goods detail and handles both outcomes. On err 0 it stores index, builds the
     * slider, hides the error layout and fills the title, content and tags, then opens the
     * schedule if go is set. A nonzero err only hides the dialog and leaves the error layout in
     * its current state.
     */
    public void requestData(final boolean go, String goods_id, String merchant_id)
    {
        UrlAPi.getGoodsDetail(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse()
        {
            @Override
            public void onParseOnThreadResponse(String response)
            {
                TLog.analytics("读取网络数据--请求完成" + response);
                GoodDetail index = GsonJsonHttpResponseHandler.parsedJson(response, GoodDetail.class);
                hideWaitDialog();
                if (index.getErr() == 0)
                {
                    ServiceDetailsActivity_old.this.index = index;
                    initViewPager(index.merchant.imgs);
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    topView.getAppTitle().setText(index.goods.name);


                    // The same assignment as above. index is already set before the views are
                    // filled.
                    ServiceDetailsActivity_old.this.index = index;
                    contentTV.setText(index.merchant.content);
                    initTab(index.cate);

                    if (go)
                    {
                        ShopScheduleActivity.Show(ServiceDetailsActivity_old.this, index, "1");
                    }
                }
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse)
            {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                hideWaitDialog();
                // The error layout is the click target that onClick uses to retry.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }
        }), goods_id, merchant_id, this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.equals(btnSubmit))
        {
            // Until the detail has loaded, the button loads it with go set, so the schedule opens
            // once the data arrives.
            if (index == null)
            {
                initGood(true);
            } else
            {
                ShopScheduleActivity.Show(this, index, "1");
            }

        } else if (v.equals(mErrorLayout))
        {
            // A tap on the error layout retries the load without opening the schedule.
            initGood(false);
        }
    }


    @Override
    public void onSliderClick(BaseSliderView slider)
    {

    }


    /**
     * Starts true so that the first response builds the slider. initViewPager sets it to false
     * once the slides are added.
     */
    private boolean isFirstPlay = true;
}
