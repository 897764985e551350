package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 外部调用接口
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes right after handing off the intent, so this activity never stays on screen.
        openIntent(this, getIntent());
        finish();
    }


    public static void openIntent(Context context, Intent data) {

        Uri uri = data.getData();
        String host = uri.getHost();
        String id = uri.getQueryParameter("id");
    }

    public static void handleActionId(Context context, int id, String urlValue) {
    }

}
