// Stand-in for the Umeng analytics class com.umeng.analytics.AnalyticsConfig, written from the app's calls.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app key and channel come from the manifest's meta-data UMENG_APPKEY and UMENG_CHANNEL.
 */
public class AnalyticsConfig {
    public static String mWrapperType = null;
    public static String mWrapperVersion = null;
    public static int mVerticalType = 0;
    public static String GPU_RENDERER = null;
    public static String GPU_VENDER = null;

    public static String getAppkey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    public static String getSDKVersion() {
        return "5.6.1";
    }

    /** The value as text (a numeric channel is read as a number), or null when absent. */
    private static String metaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
