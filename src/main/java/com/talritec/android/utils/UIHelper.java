package com.talritec.android.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Screen and system actions shared by several screens.
 */
public class UIHelper {

    /** Downloads the new version's package through the system download manager. */
    public static void openDownLoadService(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        ToastUtil.showToast("开始下载 " + title);
    }
}
