// Stand-in for the InfiniteIndicator library class cn.lightsky.infiniteindicator.slideview.BaseSliderView, written from the app's calls.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** One slide: an image URL, how to scale it, a click listener and the caller's extras. */
public abstract class BaseSliderView {
    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    protected String mUrl;
    protected ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;
    private final Bundle mBundle = new Bundle();

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** The slide's view; the same one on every call. */
    public abstract View getView();
}
