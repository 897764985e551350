/*
 * Wraps Android system services: network state, the soft keyboard, the dialer and the package
 * version. The network and version helpers go through the AppContext singleton; the keyboard
 * helpers use the given view's context.
 */
package com.talritec.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talritec.android.AppContext;

/**
 * Device helpers: network, keyboard, dialer, app version.
 */
public class TDevice {

    public static final int NETTYPE_NONE = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_MOBILE = 2;

    /** NETTYPE_NONE, NETTYPE_WIFI or NETTYPE_MOBILE. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NETTYPE_NONE.
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        // Any connected network other than Wi-Fi, such as Ethernet, is reported as NETTYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETTYPE_WIFI : NETTYPE_MOBILE;
    }

    public static String getVersionName() {
        return AppContext.getInstance().getPackageInfo().versionName;
    }

    /**
     * A null view returns quietly; otherwise the keyboard is hidden from the window the view
     * belongs to, found through its token.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {
        // Focus comes first so the view can take the input; SHOW_IMPLICIT asks for the keyboard
        // without forcing it. Unlike hideSoftKeyboard, view must not be null.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void callPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
