package com.talritec.android.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talritec.android.AppContext;
import com.talritec.android.utils.TLog;

/**
 * The one HTTP client. The server address is the system property "api.url" (ending in "/"), read
 * at each call.
 */
public class ApiHttpClient {

    private static final String DEFAULT_API_URL = "http://127.0.0.1:8080/";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * GET base URL + path. The request is tagged with context (may be null) so that
     * cancelAll(context) stops it.
     */
    public static void get(String path, RequestParams params, AsyncHttpResponseHandler handler,
            Context context) {
        String url = System.getProperty("api.url", DEFAULT_API_URL) + path;
        client.setUserAgent(ApiClientHelper.getUserAgent(AppContext.getInstance()));
        // the query is not logged: it holds the login token
        TLog.log("ApiHttpClient", "GET " + url);
        client.get(context, url, params, handler);
    }

    public static void cancelAll(Context context) {
        client.cancelRequests(context, true);
    }
}
