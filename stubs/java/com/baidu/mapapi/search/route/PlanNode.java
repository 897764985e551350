// Stand-in for the Baidu SDK class PlanNode, written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    /** A null location makes a node that no route can reach. */
    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
