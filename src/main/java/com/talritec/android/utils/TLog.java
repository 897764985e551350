/*
 * Writes messages to logcat at debug, error or info level, under the Talritec tag unless a tag is
 * given.
 */
package com.talritec.android.utils;

import android.util.Log;

/**
 * Logging through android.util.Log under one tag.
 */
public class TLog {

    public static final String LOG_TAG = "Talritec";

    public static void analytics(String log) {
        // String.valueOf prints a null message as the text null.
        Log.d(LOG_TAG, String.valueOf(log));
    }

    public static void error(String log) {
        Log.e(LOG_TAG, String.valueOf(log));
    }

    public static void log(String log) {
        Log.i(LOG_TAG, String.valueOf(log));
    }

    public static void log(String tag, String log) {
        Log.i(tag, String.valueOf(log));
    }
}
