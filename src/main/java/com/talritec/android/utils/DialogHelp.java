package com.talritec.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talritec.android.service.LocationService;

/**
 * Dialogs shared by several screens.
 */
public class DialogHelp {

    /** A spinning wait dialog with the given text; the caller shows and dismisses it. */
    public static ProgressDialog getWaitDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** A message with one OK button; call show() on the result. */
    public static MaterialDialog.Builder getMessageDialog(Context context, String message) {
        return new MaterialDialog.Builder(context).content(message).positiveText("确定");
    }

    /** Told when navigation needs the Baidu map app and it is not installed. */
    public static void showMapDialog(Context context) {
        getMessageDialog(context, "您尚未安装百度地图app或app版本过低，无法导航").title("提示").show();
    }

    /**
     * Offered when locating failed: open the location settings, or locate again.
     */
    public static MaterialDialog createLocationDialog(final Context context, final Handler handler) {
        return new MaterialDialog.Builder(context)
                .title("定位失败")
                .content("无法获取您所在的城市，请检查是否已开启定位服务")
                .positiveText("去设置")
                .negativeText("重试")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        LocationService.startActionLocation(context);
                    }
                })
                .build();
    }
}
