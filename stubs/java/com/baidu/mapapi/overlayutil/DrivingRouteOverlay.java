// Stand-in for the Baidu SDK class DrivingRouteOverlay, written from the app's calls.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/** Draws a driving route on a map as markers at its start and end. */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    /** Icon of the start marker; subclasses give their own. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; subclasses give their own. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (route == null) {
            return;
        }
        baiduMap.addOverlay(new MarkerOptions().position(route.getStarting()).icon(getStartMarker()));
        baiduMap.addOverlay(new MarkerOptions().position(route.getTerminal()).icon(getTerminalMarker()));
    }

    /** Centres the map between the route's ends, zoomed so both are in view. */
    public void zoomToSpan() {
        if (route == null) {
            return;
        }
        LatLng a = route.getStarting();
        LatLng b = route.getTerminal();
        double span = Math.max(Math.abs(a.latitude - b.latitude), Math.abs(a.longitude - b.longitude));
        float zoom = (float) Math.max(3, Math.min(21, Math.log(360 / Math.max(span * 1.2, 1e-5)) / Math.log(2)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2), zoom));
    }

    /** Route markers do nothing when tapped. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
