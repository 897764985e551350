// Stand-in for the Baidu SDK class InfoWindow, written from the app's calls.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** Without a renderer only the window's view is kept; its place on the map is not drawn. */
public class InfoWindow {
    private final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
