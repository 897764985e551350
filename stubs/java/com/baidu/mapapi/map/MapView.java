// Stand-in for the Baidu SDK class MapView, written from the app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain view that holds one BaiduMap; nothing is drawn but its background. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(0xffe8e4d8);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
