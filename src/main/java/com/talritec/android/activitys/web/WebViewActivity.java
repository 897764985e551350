package com.talritec.android.activitys.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talritec.android.R;
import com.talritec.android.activitys.BaseActivity;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.TopView;

/**
 * 网页：shows url in a ProgressWebView under a title bar with the given title.
 */
public class WebViewActivity extends BaseActivity {

    public static void Show(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        ((TopView) findViewById(R.id.top_view)).setTitle(getIntent().getStringExtra("title"));
        ProgressWebView webView = (ProgressWebView) findViewById(R.id.webview);
        webView.setOnStatusReceivedListener(new ProgressWebView.OnStatusReceivedListener() {
            @Override
            public void onStatusReceived(int statusCode) {
                if (statusCode < 200 || statusCode >= 400) {
                    ToastUtil.showToast(getString(R.string.web_load_failed));
                }
            }
        });
        // Links stay in this view; ProgressWebView blocks network images while loading, so they
        // are let through once the page is done.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        webView.loadUrlWithStatusEvent(getIntent().getStringExtra("url"));
    }
}
