package com.talritec.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talritec.android.AppContext;

/**
 * Short toasts on the application context, posted to the main thread when called from another.
 */
public class ToastUtil {

    public static void showToast(int resId) {
        showToast(AppContext.getInstance().getString(resId));
    }

    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
        }
    }
}
