// Stand-in for the Baidu SDK class BaiduMapAppNotSupportNaviException, written from the app's calls.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
