/*
 * Receives a broadcast and only writes a fixed log line; it reads nothing from the context or the
 * intent.
 */
package com.talritec.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talritec.android.utils.TLog;

public class AlarmReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        TLog.log("onReceive ->Demoapp收到定时获取消息");
    }
}
