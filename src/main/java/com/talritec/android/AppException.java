package com.talritec.android;

import com.talritec.android.utils.TLog;

/**
 * Records failures that the app handles itself.
 */
public class AppException {

    /** A response that could not be parsed as the expected JSON. */
    public static void json(Exception e) {
        TLog.error("JSON解析异常: " + e);
    }
}
