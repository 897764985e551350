// Stand-in for the Baidu SDK class BaiduMapNavigation, written from the app's calls.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/** Hands a driving route to the Baidu map app through its URI interface. */
public class BaiduMapNavigation {
    private static final String MAP_APP = "com.baidu.BaiduMap";

    public static void openBaiduMapNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        try {
            context.getPackageManager().getPackageInfo(MAP_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
        }
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", place(para.startPoint, para.startName))
                .appendQueryParameter("destination", place(para.endPoint, para.endName))
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(MAP_APP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String place(LatLng pt, String name) {
        return "latlng:" + pt.latitude + "," + pt.longitude + (name != null ? "|name:" + name : "");
    }
}
