package com.talritec.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 处理微信回调的类。
 */
public class WXEntryActivity extends WXCallbackActivity {

}
