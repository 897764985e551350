// Stand-in for the Baidu SDK class BDLocation, written from the app's calls.
package com.baidu.location;

/**
 * One location result. Without a fix the position stays 0,0; without a fix or a known city
 * getCity() is null, which callers take as a failed location.
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy of the fix in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }
}
