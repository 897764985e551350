/*
 * A horizontal scroll view holding a LinearLayout of cells. Each cell is a FrameLayout with the
 * tab view at child 0 and an empty Space anchor at child 1. setViewPager registers a page
 * listener. Scroll events store the page and fraction that onDraw uses to slide the indicator
 * between tabs. Page selection calls scrollToChild, which restyles and centres the tab, then
 * notifies OnPagerChangeLis. Cell taps call setCurrentItem, so selection always flows back through
 * the pager's listener. Text colours change only for tabs built from page titles.
 */
package com.talritec.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.talritec.android.R;

/**
 * A scrollable row of tabs with a line under the selected one. Tabs are either added with
 * addTab(View), or, when none were added, made from the page titles of the ViewPager given to
 * setViewPager. Tabs share the width when they fit. Every tab gets an empty anchor at its top
 * right for a BadgeView (getBadgeView).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Called with the page index after the ViewPager selects a page.
     */
    public interface OnPagerChangeLis {
        void onChanged(int page);
    }

    /**
     * Child i is the cell of tab i.
     */
    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mPager;
    private OnPagerChangeLis mPagerChange;
    /**
     * True only when setViewPager built the tabs, so caller-supplied tab views keep their own
     * colours.
     */
    private boolean mTabsFromTitles;
    private int mSelected;
    /**
     * Fraction from 0 to 1 of the swipe from mSelected toward the next page; 0 when not swiping.
     */
    private float mOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to this view's width, so the weighted cells share it
        // when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // The view would otherwise skip onDraw, and the indicator would never be drawn.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp indicator height in pixels.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(getResources().getColor(R.color.main_tab_text_selected));
    }

    public void setOnPagerChange(OnPagerChangeLis lis) {
        mPagerChange = lis;
    }

    /**
     * Adds a tab at the end. Without a ViewPager its own click listeners decide what a tap does;
     * with one, a tap on the tab shows its page.
     */
    public void addTab(View tab) {
        // The new cell's position, captured for the tap handler, so tab i always opens page i.
        final int index = mTabs.getChildCount();
        FrameLayout cell = new FrameLayout(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, 0, pad, 0);
        cell.addView(tab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The Space anchor must stay at child 1, the index getBadgeView reads.
        cell.addView(new Space(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager != null) {
                    mPager.setCurrentItem(index);
                }
            }
        });
        // Width 0 with weight 1 gives equal widths whenever the tabs fit.
        mTabs.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        updateTabStyles();
    }

    /**
     * The anchor of tab index, for new BadgeView(context, anchor).
     */
    public View getBadgeView(int index) {
        return ((ViewGroup) mTabs.getChildAt(index)).getChildAt(1);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the page at the left and positionOffset its fraction
                // toward the next page.
                mSelected = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                scrollToChild(position);
                if (mPagerChange != null) {
                    mPagerChange.onChanged(position);
                }
            }
        });
        // Reads the pager's adapter, so the pager must already have one; tabs come from titles
        // only when none were added.
        if (mTabs.getChildCount() == 0) {
            mTabsFromTitles = true;
            PagerAdapter adapter = pager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setGravity(Gravity.CENTER);
                addTab(title);
            }
        }
        // Marks the pager's current page as selected at the start.
        scrollToChild(pager.getCurrentItem());
    }

    /**
     * Marks tab index as selected and scrolls it into view.
     */
    public void scrollToChild(int index) {
        // Out-of-range indexes are ignored, such as a page with no tab.
        if (index < 0 || index >= mTabs.getChildCount()) {
            return;
        }
        mSelected = index;
        mOffset = 0;
        updateTabStyles();
        View tab = mTabs.getChildAt(index);
        // Centres the tab. Example: width 400, tab left 500 and width 100 gives scroll 350, so the
        // tab spans 150 to 250 on screen.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) mTabs.getChildAt(i);
            cell.setSelected(i == mSelected);
            View tab = cell.getChildAt(0);
            if (mTabsFromTitles && tab instanceof TextView) {
                ((TextView) tab).setTextColor(getResources().getColor(
                        i == mSelected ? R.color.main_tab_text_selected : R.color.main_tab_text));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while there are no tabs, or mSelected lies past them.
        if (mSelected >= mTabs.getChildCount()) {
            return;
        }
        View tab = mTabs.getChildAt(mSelected);
        float left = tab.getLeft();
        float right = tab.getRight();
        // getChildAt returns null past the last tab, so the last tab's indicator does not slide.
        View next = mTabs.getChildAt(mSelected + 1);
        if (mOffset > 0 && next != null) {
            // Example: tab at 0 to 100, next at 100 to 250, offset 0.5: the indicator spans 50 to
            // 175.
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
