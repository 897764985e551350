/*
 * Empty subclass that takes all of its behaviour from the library's WXCallbackActivity.
 */
package com.talritec.android.debug.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
