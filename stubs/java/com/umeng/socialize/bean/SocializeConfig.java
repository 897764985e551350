// Stand-in for the Umeng social class com.umeng.socialize.bean.SocializeConfig, written from the app's calls.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    /** No SSO handler is ever registered here, so there is none for any request code. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
