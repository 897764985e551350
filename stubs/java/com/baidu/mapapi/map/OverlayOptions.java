// Stand-in for the Baidu SDK class OverlayOptions, written from the app's calls.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    /** The overlay that BaiduMap.addOverlay keeps for these options. */
    abstract Overlay newOverlay();
}
