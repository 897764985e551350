package com.talritec.android.common;

import android.app.Application;
import android.content.res.Resources;

/**
 * Lets static helpers reach resources through the context Global.init keeps.
 */
public class BaseApplication extends Application {

    public static Resources resources() {
        return Global.context.getResources();
    }
}
