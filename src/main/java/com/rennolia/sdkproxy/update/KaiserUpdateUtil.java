/*
 * Turns the version code text from KsUtil into an int, so the empty string from a failed package
 * lookup becomes 0 instead of a NumberFormatException.
 */
package com.rennolia.sdkproxy.update;

import android.content.Context;

import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.ksutil.StringUtils;

public class KaiserUpdateUtil {

	/**
	 * 应用的 versionCode, 取不到时为 0
	 */
	public static int getVersionCode(Context context) {
		String versionCode = KsUtil.getVersionCode(context);
		return StringUtils.isNumeric(versionCode) ? Integer.parseInt(versionCode) : 0;
	}
}
