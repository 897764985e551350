/*
 * Pages through a list of image URLs at full size, one CustomImageView per page. Show passes the
 * URLs as a string-array extra, and initView reads it back to drive both the pager and the
 * counter. Pages are made when the pager needs them and removed when it drops them.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talritec.android.R;
import com.talritec.android.views.CustomImageView;

/**
 * 查看大图：pages through the given image URLs at full size, with a "1/3" page counter.
 */
public class PhotoActivity extends BaseActivity {
    private static final String EXTRA_IMAGES = "images";

    public static void Show(Activity activity, String[] images) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        // The extra must be present: images.length is read without a null check.
        final String[] images = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        final TextView tvPage = (TextView) findViewById(R.id.tv_page);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_photo);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CustomImageView iv = new CustomImageView(PhotoActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageUrl(images[position]);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second of three pages reads "2/3".
                tvPage.setText((position + 1) + "/" + images.length);
            }
        });
        // Set by hand because the listener only fires on later page changes, not for the first
        // page shown.
        tvPage.setText("1/" + images.length);
    }
}
