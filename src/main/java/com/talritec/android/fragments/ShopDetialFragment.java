/*
 * Shows a shop's name, description and up to three photos taken from the fragment arguments.
 * onCreate reads the arguments, onCreateView inflates the layout and binds the two text views
 * through ButterKnife, and onViewCreated fills them in, so the data fields are ready before the
 * views exist. onDestroyView unbinds the views again.
 */
package com.talritec.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.views.CustomImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetialFragment extends BaseFragment {

    protected static final String TAG = ShopDetialFragment.class.getSimpleName();
    public static final String ARG_CONTENT = "content";
    public static final String ARG_TITLE = "title";
    public static final String ARG_VP = "vp";
    /**
     * Photo entries from ARG_VP; if this is null, no photo slot is filled.
     */
    ArrayList<GoodDetail.MerchantEntity.ImgssEntity> photolist;


    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tv_content)
    TextView tv_content;

    String title;
    String content;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            photolist = (ArrayList<GoodDetail.MerchantEntity.ImgssEntity>) getArguments()
                    .getSerializable(ARG_VP);
            title = (String) getArguments().getSerializable(ARG_TITLE);
            content = (String) getArguments().getSerializable(ARG_CONTENT);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_detial, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvShopname.setText(title);
        tv_content.setText(content);

        initViewPager(view, photolist);
    }

    private void initViewPager(View view, List<GoodDetail.MerchantEntity.ImgssEntity> list) {

        if (list != null) {
            // The i < 3 bound keeps the index inside getPhotoView's three-slot table: with five
            // photos only the first three are shown, and with one photo slots two and three stay
            // untouched.
            for (int i = 0; i < list.size() && i < 3; i++) {

                View v = getPhotoView(view, i);
                CustomImageView imageView = (CustomImageView) v
                        .findViewById(R.id.iv_shop_image);
                TextView tv = (TextView) v.findViewById(R.id.tv_shop_photo_name);

                imageView.setImageUrl(list.get(i).img);
                // An empty or null title falls back to the default image caption.
                tv.setText(TextUtils.isEmpty(list.get(i).title) ? getString(R.string.default_image_title) : list
                        .get(i).title);
            }
        }
    }

    private View getPhotoView(View view, int position) {
        // Index 0, 1 and 2 map to the three photo containers in layout order.
        int[] views = new int[]{R.id.ll_photo_1, R.id.ll_photo_2, R.id.ll_photo_3};
        return view.findViewById(views[position]);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the view references that were bound in onCreateView.
        ButterKnife.unbind(this);
    }


}
