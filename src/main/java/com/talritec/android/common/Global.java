/*
 * Keeps static state for the whole process: the application context and a typeface loaded from
 * assets. init must run before uiInit, because uiInit reads the context. Each method does its work
 * only on its first call; later calls return at once.
 */
package com.talritec.android.common;

import android.content.Context;
import android.graphics.Typeface;

public class Global {

    public static Context context;

    public static Typeface APP_TYPEFACE = null;

    private static boolean initialed = false;

    private static boolean uiInitialed = false;


    public static void init(Context mContext) {
        if (initialed)
            return;
        context = mContext.getApplicationContext();
        initialed = true;
    }

    public static void uiInit() {
        if (uiInitialed)
            return;
        APP_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fzltxh_gbk.ttf");
        uiInitialed = true;
    }

    private static String string;
}
