package com.talritec.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talritec.android.R;

/**
 * Covers content with a state: network error (tap to retry), loading, no data, a message, or
 * nothing. A tap in the error and message states calls the listener set with
 * setOnLayoutClickListener. Starts hidden (HIDE_LAYOUT), so callers that skip work while loading
 * (NETWORK_LOADING) do not wait forever.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    private ProgressBar mLoading;
    private TextView mText;
    private OnClickListener mListener;
    private String mNoDataContent = "";
    private int mErrorState;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        mLoading = new ProgressBar(getContext());
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(getContext());
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.GRAY);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mText.setPadding(pad, pad, pad, pad);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        setErrorType(HIDE_LAYOUT);
    }

    @Override
    public void onClick(View v) {
        if ((mErrorState == NETWORK_ERROR || mErrorState == NODATA_ENABLE_CLICK) && mListener != null) {
            mListener.onClick(v);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * Text shown in the no-data and message states; empty means the default "暂无数据".
     */
    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent == null ? "" : noDataContent;
    }

    /**
     * Replaces the text shown now, whatever the state.
     */
    public void setErrorMessage(String msg) {
        mText.setText(msg);
    }

    public void setErrorType(int type) {
        mErrorState = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        mLoading.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                mText.setText(R.string.error_view_network_error_click_to_refresh);
                break;
            case NETWORK_LOADING:
                mText.setText(R.string.error_view_loading);
                break;
            case NODATA:
            case NODATA_ENABLE_CLICK:
                if (mNoDataContent.length() > 0) {
                    mText.setText(mNoDataContent);
                } else {
                    mText.setText(R.string.views_no_data);
                }
                break;
        }
    }
}
