// Stand-in for the Baidu SDK class MapPoi, written from the app's calls.
package com.baidu.mapapi.map;

/** A named place on the map's base layer; this map draws none. */
public class MapPoi {
}
