/*
 * Updates the owning ProgressWebView's progress bar as a page loads. The bar is shown whenever
 * progress is below 100, then hidden when it reaches 100.
 */
package com.talritec.android.activitys.web;

import android.view.View;
import android.webkit.WebView;

/**
 * 进度条
 *
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    private final ProgressWebView progressWebView;

    public WebChromeClient(ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any later progress below 100 makes it visible again.
        if (newProgress == 100) {
            progressWebView.progressbar.setVisibility(View.GONE);
        } else {
            if (progressWebView.progressbar.getVisibility() == View.GONE)
                progressWebView.progressbar.setVisibility(View.VISIBLE);
            progressWebView.progressbar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
