// Stand-in for the InfiniteIndicator library class cn.lightsky.infiniteindicator.slideview.DefaultSliderView, written from the app's calls.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talritec.android.views.CustomImageView;

/** A slide that is just its image; a tap on it calls the slide's click listener. */
public class DefaultSliderView extends BaseSliderView {
    private CustomImageView mImage;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (mImage == null) {
            mImage = new CustomImageView(mContext);
            mImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImage.setImageUrl(mUrl);
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSliderClickListener != null) {
                        mOnSliderClickListener.onSliderClick(DefaultSliderView.this);
                    }
                }
            });
        }
        return mImage;
    }
}
