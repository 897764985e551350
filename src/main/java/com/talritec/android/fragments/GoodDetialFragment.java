/*
 * Shows one good's details. onCreate copies the title, text values, photo list, category list and
 * ids out of the argument Bundle, and onViewCreated puts them into the views bound by ButterKnife.
 * Up to three photos fill fixed slots, and tapping one opens a viewer with every photo. The
 * category grid preselects the entry whose id matches cateid. Picking another category or pressing
 * submit calls back into the host ServiceDetailsActivity, and onDestroyView unbinds the views and
 * resets the flag that stops the grid being filled twice per view.
 */
package com.talritec.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.activitys.MapActivity;
import com.talritec.android.activitys.PhotoActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.adapter.ShopTagsGVAdapter;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.utils.TDevice;
import com.talritec.android.views.CustomImageView;
import com.talritec.android.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodDetialFragment extends BaseFragment {

    protected static final String TAG = OrdersFragment.class.getSimpleName();
    /**
     * Argument keys read in onCreate; callers must store each value under its key as a
     * Serializable of the matching type, since every value is read with getSerializable and cast.
     */
    public static final String ARG = "arg";
    public static final String ARG_VP = "vp";
    public static final String ARG_GV = "catelist";
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_PIRCE = "PIRCE";
    public static final String ARG_TIME = "TIME";
    public static final String ARG_CATEID = "CATE_ID";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_TEL = "ARG_TEL";

    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.gv_tag)
    MyGridView gvTag;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_pirce)
    TextView tv_pirce;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Image entries for the photo slots; when the argument is absent this stays null and no slot
     * is filled.
     */
    ArrayList<GoodDetail.MerchantEntity.ImgssEntity> photolist;
    List<GoodDetail.CateEntity> catelist;
    String title;
    String content;
    String pirce;
    String address;
    String tel;
    String cateid;
    String shopid;
    String time;
    /**
     * Set on the first initTab call, so the tag grid is filled and cateid preselected only once
     * per view; onDestroyView clears it for the next view.
     */
    boolean isfirstInitGV = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and initViewPager and initTab then skip their
        // work because they check their lists for null.
        if (getArguments() != null) {
            photolist = (ArrayList<GoodDetail.MerchantEntity.ImgssEntity>) getArguments().getSerializable(ARG_VP);
            catelist = (List<GoodDetail.CateEntity>) getArguments().getSerializable(ARG_GV);
            title = (String) getArguments().getSerializable(ARG_TITLE);
            content = (String) getArguments().getSerializable(ARG_CONTENT);
            pirce = (String) getArguments().getSerializable(ARG_PIRCE);
            time = (String) getArguments().getSerializable(ARG_TIME);
            cateid = (String) getArguments().getSerializable(ARG_CATEID);
            // The shop id uses a literal key rather than an ARG constant; it is only used when the
            // address is tapped, to open MapActivity.
            shopid = (String) getArguments().getSerializable("shopid");
            address = (String) getArguments().getSerializable(ARG_ADDRESS);
            tel = (String) getArguments().getSerializable(ARG_TEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_detial, container, false);
        // Binding has to happen here, before onViewCreated, which reads every @Bind field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvShopname.setText(title);
        tv_content.setText(content);
        tv_pirce.setText(pirce);
        tv_time.setText(time);
        tv_address.setText(address);
        tv_tel.setText(tel);
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapActivity.Show(GoodDetialFragment.this.getActivity(), shopid);
            }
        });
        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TDevice.callPhone(GoodDetialFragment.this.getActivity(), tel);
                } catch (Exception e) {
                }
            }
        });
        // The inflated root is passed so the photo slots can be found by id inside it.
        initViewPager(view, photolist);
        initTab(catelist);
        // The cast requires the host to be ServiceDetailsActivity; with any other host a click
        // throws ClassCastException.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ServiceDetailsActivity) getActivity()).scheduGood();
            }
        });
    }

    /**
     * Every image URL goes into images for the full viewer, but only the first three fill slots.
     * For example, with five photos all five URLs reach PhotoActivity while slots 0 to 2 show
     * photos 0 to 2; with fewer than three, the remaining slots are left as laid out.
     */
    private void initViewPager(View view, List<GoodDetail.MerchantEntity.ImgssEntity> list) {
        if (list != null) {
            // Every slot's click listener holds this same array, and the loop fills it before any
            // tap can happen, so a tap on any slot passes all URLs.
            final String images[] = new String[list.size()];   //大图
            for (int i = 0; i < list.size(); i++) {
                images[i] = list.get(i).img;
                //只显示三个
                if (i < 3) {
                    View v = getPhotoView(view, i);
                    CustomImageView imageView = (CustomImageView) v.findViewById(R.id.iv_shop_image);
                    TextView tv = (TextView) v.findViewById(R.id.tv_shop_photo_name);
                    imageView.setImageUrl(list.get(i).img);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoActivity.Show(getActivity(), images);
                        }
                    });
                    // An empty or null title falls back to the default_image_title string.
                    tv.setText(TextUtils.isEmpty(list.get(i).title) ? getString(R.string.default_image_title) : list.get(i).title);
                }
            }
        }
    }


    /**
     * Runs once per view because of the flag. Each entry whose id equals cateid is marked selected
     * before the list goes to the adapter, and other entries keep their current isSelected. Every
     * entry needs a non-null id, since equals is called on it.
     */
    private void initTab(List<GoodDetail.CateEntity> catelist) {
        if (catelist != null && !isfirstInitGV) {
            isfirstInitGV = true;
            for (int i = 0; i < catelist.size(); i++) {
                if (catelist.get(i).id.equals(cateid)) {
                    catelist.get(i).isSelected = true;
                }
            }
            gvTag.setAdapter(new ShopTagsGVAdapter(getContext(), catelist));
            gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Makes the tapped entry the only selected one by clearing all others, redraws
                    // the grid, then asks the host activity to load that entry's goods_id.
                    ShopTagsGVAdapter shopTagsGVAdapter = (ShopTagsGVAdapter) parent.getAdapter();
                    GoodDetail.CateEntity tag = shopTagsGVAdapter.getItem(position);
                    List<GoodDetail.CateEntity> list = shopTagsGVAdapter.getListData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(tag)) {
                            tag.isSelected = true;
                        } else {
                            list.get(i).isSelected = false;
                        }
                    }
                    ((ShopTagsGVAdapter) parent.getAdapter()).notifyDataSetChanged();
                    ((ServiceDetailsActivity) getActivity()).getGood(tag.goods_id);
                }
            });

        }
    }

    /**
     * i must be 0, 1 or 2. initViewPager ensures this with its i < 3 check, and a larger index
     * would throw ArrayIndexOutOfBoundsException.
     */
    private View getPhotoView(View view, int i) {
        int[] lls = {R.id.ll_photo_1, R.id.ll_photo_2, R.id.ll_photo_3};
        return view.findViewById(lls[i]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resetting the flag lets initTab fill the grid of the next view. catelist and its
        // isSelected marks persist across views.
        isfirstInitGV = false;
    }
}
