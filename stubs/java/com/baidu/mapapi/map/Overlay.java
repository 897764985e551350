// Stand-in for the Baidu SDK class Overlay, written from the app's calls.
package com.baidu.mapapi.map;

/** Something BaiduMap.addOverlay put on the map: a Marker or a Circle. */
public abstract class Overlay {
}
