// Stand-in for the Umeng analytics class com.umeng.analytics.e, written from the app's calls.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class e {
    /**
     * The signed-in account as {provider, user id}, kept in the preferences "umeng_general_config";
     * entries are null when nobody signed in.
     */
    public static String[] a(Context context) {
        SharedPreferences sp = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        return new String[]{sp.getString("provider", null), sp.getString("puid", null)};
    }
}
