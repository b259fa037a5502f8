package com.rennolia.sdkproxy.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class KaiserUpdateUtil {

	/**
	 * 应用的 versionCode
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
