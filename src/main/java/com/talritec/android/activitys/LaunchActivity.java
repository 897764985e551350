/*
 * Opens a screen for a URI that comes from outside the app, then closes itself. openIntent chooses
 * the target by the URI host and passes along the "id" query parameter. "merchant" goes to
 * ShopDetailsActivity, "goods" goes to ServiceDetailsActivity under the key goods_id, and any
 * other host goes to MainActivity.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talritec.android.MainActivity;

import java.util.HashMap;

/**
 * 外部调用接口
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openIntent(this, getIntent());
        // finish runs right after dispatch, so only the opened screen stays.
        finish();
    }


    /**
     * The merchant and goods branches cast the context to Activity, and id is null when the URI
     * has no "id" parameter.
     */
    public static void openIntent(Context context, Intent data) {

        Uri uri = data.getData();
        String host = uri.getHost();
        String id = uri.getQueryParameter("id");
        if ("merchant".equals(host)) {
            ShopDetailsActivity.Show((Activity) context, id);
        } else if ("goods".equals(host)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("goods_id", id);
            ServiceDetailsActivity.Show((Activity) context, map);
        } else {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    public static void handleActionId(Context context, int id, String urlValue) {
    }

}
