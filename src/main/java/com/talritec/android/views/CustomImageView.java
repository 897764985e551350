/*
 * Loads a picture from a URL on a new background thread and shows it, with a placeholder resource
 * shown first. setImageUrl records the latest URL, starts a thread that calls load, and posts any
 * decoded bitmap to the main looper. The bitmap is applied only if that URL is still the latest,
 * so a slow older request cannot overwrite a newer one. load returns null on a non-200 response or
 * on any exception, and then the placeholder stays.
 */
package com.talritec.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talritec.android.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView that loads its picture from a URL on a background thread. The placeholder
 * shop_photo shows until the image arrives or when loading fails.
 */
public class CustomImageView extends ImageView {
    /**
     * Shared by all instances and bound to the main looper, because the view may only be changed
     * on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Latest URL given to setImageUrl; the posted callback compares against it to drop stale
     * results.
     */
    private String mUrl;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image at url. A result that arrives after another URL was set is dropped.
     */
    public void setImageUrl(final String url) {
        mUrl = url;
        // The placeholder is set before the empty check, so a null or empty URL also clears an
        // earlier picture.
        setImageResource(R.mipmap.shop_photo);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: setImageUrl(a), then setImageUrl(b); if a finishes last, mUrl
                        // is b here and a's bitmap is discarded.
                        if (url.equals(mUrl)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // Redirects or errors yield null, so the placeholder remains.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                // decodeStream gives null for bytes that are not an image, and the caller treats
                // that like a failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
