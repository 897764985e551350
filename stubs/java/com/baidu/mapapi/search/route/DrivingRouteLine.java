// Stand-in for the Baidu SDK class DrivingRouteLine, written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** One route, known here only by its two ends. */
public class DrivingRouteLine {
    private final LatLng starting;
    private final LatLng terminal;

    DrivingRouteLine(LatLng starting, LatLng terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public LatLng getStarting() {
        return starting;
    }

    public LatLng getTerminal() {
        return terminal;
    }
}
