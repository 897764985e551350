/*
 * Reports the running Android API level.
 */
package com.talritec.android.utils;

import android.os.Build;

/**
 * System information.
 */
public class SystemTool {

    public static int getSDKVersion() {
        // For example 21 on Android 5.0.
        return Build.VERSION.SDK_INT;
    }
}
