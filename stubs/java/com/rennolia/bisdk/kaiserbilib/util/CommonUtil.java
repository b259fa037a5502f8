/*
 * Stand-in for the maker's BI reporting SDK: its app-info helper.
 */
package com.rennolia.bisdk.kaiserbilib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
