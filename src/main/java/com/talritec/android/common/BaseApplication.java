package com.talritec.android.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * Keeps the application context so static helpers can reach resources.
 */
public class BaseApplication extends Application {

    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    public static Resources resources() {
        return _context.getResources();
    }
}
