package com.talritec.android.api;

import android.os.Build;

import com.talritec.android.AppContext;

public class ApiClientHelper {
	
	// 请求的User-Agent
	public static String getUserAgent(AppContext appContext) {
		AppContext.setDeviceid(AppContext.getDeviceid());
		// App版本
		AppContext.setVersion(appContext.getPackageInfo().versionName);
		// The result has the form TALRITEC.COM/<version>/Android/<release>/<model>/<deviceid>. The
		// version is stored in AppContext first.
		StringBuilder ua = new StringBuilder("TALRITEC.COM");
		ua.append('/' + AppContext.getVersion());// 版本号
		ua.append("/Android" + '/' + Build.VERSION.RELEASE);// 手机系统版本
		ua.append('/' + Build.MODEL); // 手机型号
		ua.append('/' + AppContext.getDeviceid());// 客户端唯一标识
		return ua.toString();
	}



}
