// Stand-in for the Baidu SDK class BitmapDescriptor, written from the app's calls.
package com.baidu.mapapi.map;

/** A marker icon: the resource id it was made from. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Holds no bitmap, so there is nothing to free. */
    public void recycle() {
    }
}
