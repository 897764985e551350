// Stand-in for the Umeng social class com.umeng.socialize.weixin.view.WXCallbackActivity, written from the app's calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to; with no WeChat SDK there is nothing to handle, so it closes at once.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
