package com.talritec.android.utils;

import android.widget.Toast;

import com.talritec.android.AppContext;

/**
 * Short toasts on the application context; call from the main thread.
 */
public class ToastUtil {

    public static void showToast(int resId) {
        showToast(AppContext.getInstance().getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
