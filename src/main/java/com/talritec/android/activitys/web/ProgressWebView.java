/*
 * A WebView that draws its own thin horizontal progress bar as a child view. The bar moves with
 * the scroll offset so it stays at the visible top. WebChromeClient updates and hides the bar as
 * pages load. The constructor turns on JavaScript, DOM storage, database and app cache, and
 * registers a bridge object. loadUrlWithStatusEvent fetches a page through a synchronous
 * XMLHttpRequest in a generated page, which reports the HTTP status back through that bridge to
 * the listener set with setOnStatusReceivedListener.
 */
package com.talritec.android.activitys.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 有进度条的webview
 *
 */
public class ProgressWebView extends WebView {
    private String TAG = "ProgressWebView_log";
    /**
     * Kept so getWebChromeClient can return the same instance the view installed.
     */
    private WebChromeClient webChromeClient;
    /**
     * Public because WebChromeClient changes its visibility and progress directly.
     */
    public ProgressBar progressbar;
    public Context context;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // WebView is an AbsoluteLayout, so the bar takes absolute params: full width, 8 pixels
        // high, at position 0,0.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0);
        progressbar.setLayoutParams(lp);
        addView(progressbar);
        webChromeClient = new WebChromeClient(this);
        setWebChromeClient(webChromeClient);

        // 提高渲染优先级
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAllowFileAccess(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        getSettings().setJavaScriptEnabled(true);

        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // While this is true, the WebView does not fetch images from the network.
        getSettings().setBlockNetworkImage(true);
        String dir = context.getFilesDir().getAbsolutePath() + "yjtweb";
        getSettings().setDatabasePath(dir); //设置数据库路径
        getSettings().setAppCachePath(dir); //设置缓存路径
        //开启Application Cache功能
        getSettings().setAppCacheEnabled(true);
        // The name must match the object the generated script calls in loadUrlWithStatusEvent.
        addJavascriptInterface(new JsInterface(), "statusNotifyJsInterface");
    }

    /**
     * 供页面脚本回传请求状态码
     */
    private class JsInterface {
        @JavascriptInterface
        public void notifyRequestStatus(final int statusCode) {
            // Bridge methods run on a background thread, so the call is posted to the view's
            // handler to reach the listener on the UI thread. The listener is called without a
            // null check, so set it before loading.
            getHandler().post(new Runnable() {

                @Override
                public void run() {
                    mOnStatusReceivedListener.onStatusReceived(statusCode);
                }
            });
        }
    }

    public interface OnStatusReceivedListener {
        void onStatusReceived(int statusCode);
    }

    /**
     * Receives status codes from notifyRequestStatus.
     */
    private OnStatusReceivedListener mOnStatusReceivedListener;

    @Override
    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    /**
     * 设置 状态码接收事件
     */
    public void setOnStatusReceivedListener(OnStatusReceivedListener listener) {
        mOnStatusReceivedListener = listener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar by the new scroll offset. For example, after scrolling down to t = 300,
        // the bar is placed at y = 300, the top of the visible area.
        AbsoluteLayout.LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * WebView执行带状态监听功能的HTML加载
     * 步骤：
     * 1. 构建HTML代码：
     * 1) 利用JS同步GET请求加载页面
     * 2) 将请求的状态码发送回Java代码
     * <p/>
     * 2. {@link #loadDataWithBaseURL}加载上述代码
     */
    public void loadUrlWithStatusEvent(String url) {
        // 转义后再放入JS字符串字面量
        String jsUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'");
        // The request is synchronous, so the status is known before the page is written. If send
        // throws, the error is swallowed and the status reported is whatever the request holds,
        // which is 0 for a network failure.
        String syncFunction = "  var httpRequest = new XMLHttpRequest();\n"
                + "httpRequest.open('GET', '" + jsUrl + "', false);\n" + "try { httpRequest.send(null); } catch (err) { }\n"
                + "statusNotifyJsInterface.notifyRequestStatus(httpRequest.status);\n"
                + "document.write(httpRequest.responseText);\n" + "document.close();\n";
        String html = "<html><head><script>" + syncFunction + "</script></head><body/></html>";

        // Using the target URL as the base URL makes relative links, and the origin of the
        // XMLHttpRequest, resolve against the real page.
        loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
    }

}
