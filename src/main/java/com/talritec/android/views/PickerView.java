/*
 * A View that draws the strings of mData around the selected index mCurrent, shifted by mMoveLen,
 * the drag offset in pixels. onTouchEvent adds drag distance to mMoveLen, steps mCurrent each time
 * the offset passes half a row, and limits the offset to half a row. On up or cancel the offset
 * snaps to 0, a tap outside the middle row moves one item, and the listener fires if the index
 * differs from the one at touch down. onDraw turns each row's distance from the centre into text
 * size and alpha.
 */
package com.talritec.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker over a list of strings. The selected item is drawn large in the middle, its
 * neighbours smaller and fainter above and below. A drag moves the selection; a tap above or
 * below the middle row picks the previous or next item. Each user change calls onSelectListener.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * The height is split into this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    /**
     * Stored as passed in, so later changes to the caller's list show on the next draw.
     */
    private List<String> mData = new ArrayList<>();
    private int mCurrent;
    /**
     * Positive when the items are dragged down.
     */
    private float mMoveLen;
    private float mLastY;
    private float mDownY;
    /**
     * Index at touch down; compared at the end so one gesture notifies at most once.
     */
    private int mDownIndex;
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF333333);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Resets to the first item without calling the listener.
     */
    public void setData(List<String> data) {
        mData = data;
        mCurrent = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Selects by index without calling the listener.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mData.size()) {
            mCurrent = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 80dp by 160dp when the parent lets the view choose its size.
        int w = resolveSize((int) (80 * mDensity), widthMeasureSpec);
        int h = resolveSize((int) (160 * mDensity), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private float itemHeight() {
        return (float) getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = itemHeight();
        float maxSize = spacing * 0.7f;
        float minSize = maxSize * 0.6f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // half is 3, one more row than the two visible on each side, so a row moving in during a
        // drag is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrent + i;
            if (index < 0 || index >= mData.size()) continue;
            float offset = i * spacing + mMoveLen;
            // 0 in the middle, 1 two rows away or more
            float scale = Math.min(1f, Math.abs(offset) / (2 * spacing));
            // Example: with spacing 32, maxSize is 22.4 and minSize 13.44; a row one row away has
            // scale 0.5, size 17.92 and alpha 167.
            mPaint.setTextSize(maxSize - (maxSize - minSize) * scale);
            mPaint.setAlpha((int) (255 - 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on the row's position.
            float baseline = centerY + offset - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mData.get(index), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return false;
        float spacing = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDownIndex = mCurrent;
                // Stops an enclosing scroll container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Example with spacing 32: a 40px drag down makes mMoveLen 40, then mCurrent drops
                // by one and mMoveLen becomes 8.
                while (mMoveLen > spacing / 2 && mCurrent > 0) {
                    mCurrent--;
                    mMoveLen -= spacing;
                }
                while (mMoveLen < -spacing / 2 && mCurrent < mData.size() - 1) {
                    mCurrent++;
                    mMoveLen += spacing;
                }
                // no further than half a row past either end
                mMoveLen = Math.max(-spacing / 2, Math.min(spacing / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Movement under the touch slop counts as a tap, not a drag.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // Taps in the region above or below the middle row move one item, but only
                    // when such an item exists.
                    if (event.getY() < getHeight() / 2f - spacing / 2 && mCurrent > 0) {
                        mCurrent--;
                    } else if (event.getY() > getHeight() / 2f + spacing / 2 && mCurrent < mData.size() - 1) {
                        mCurrent++;
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                // A drag that ends on the starting item calls nothing.
                if (mCurrent != mDownIndex && mSelectListener != null) {
                    mSelectListener.onSelect(mData.get(mCurrent));
                }
                break;
        }
        // Consumes every event so the move and up events keep coming to this view.
        return true;
    }
}
