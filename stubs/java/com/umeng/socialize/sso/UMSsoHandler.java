// Stand-in for the Umeng social class com.umeng.socialize.sso.UMSsoHandler, written from the app's calls.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    /** Receives the result of the platform's login activity. */
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
