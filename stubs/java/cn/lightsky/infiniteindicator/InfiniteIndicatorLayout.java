// Stand-in for the InfiniteIndicator library class cn.lightsky.infiniteindicator.InfiniteIndicatorLayout, written from the app's calls.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

/**
 * Shows the added slides one page at a time, with a row of dots for the pages. While auto scroll
 * runs, the next page (after the last: the first) comes every few seconds.
 */
public class InfiniteIndicatorLayout extends FrameLayout {
    public enum IndicatorPosition {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    private static final long INTERVAL = 3000;

    private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IndicatorPosition mPosition = IndicatorPosition.Center_Bottom;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mSliders.size());
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    private final PagerAdapter mRecyleAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // The count is just the number of slides, so a manual swipe stops at the first and
            // last pages; the library's layout loops past them. Here only auto scroll wraps back
            // to the first page.
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(context, null);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(mRecyleAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mPosition.gravity));
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mRecyleAdapter.notifyDataSetChanged();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        View dot = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        dot.setBackground(circle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 2, size, size / 2, size);
        mDots.addView(dot, lp);
        markDot(mPager.getCurrentItem());
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        mPosition = position;
        ((LayoutParams) mDots.getLayoutParams()).gravity = position.gravity;
        mDots.requestLayout();
    }

    public void startAutoScroll() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    private void markDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
