// Stand-in for the Baidu SDK class Circle, written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Circle extends Overlay {
    private final LatLng center;
    private final int radius;

    Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    /** Radius in metres. */
    public int getRadius() {
        return radius;
    }
}
