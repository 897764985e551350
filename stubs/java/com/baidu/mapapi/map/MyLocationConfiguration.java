// Stand-in for the Baidu SDK class MyLocationConfiguration, written from the app's calls.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
    }
}
