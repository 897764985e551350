// Stand-in for the Baidu SDK class DrivingRouteResult, written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    List<DrivingRouteLine> routeLines;

    /** Null unless error is NO_ERROR. */
    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
