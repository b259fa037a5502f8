/*
 * Static helpers that read package data: meta-data of an activity or of the application, whether a
 * package is installed, version name and code, and the two channel numbers. getChannel parses the
 * channel string held by KaiserMgr's JsonToClient, while getAdChannel reads application meta-data;
 * both fall back to a number instead of failing. parseMapToString builds a string from a map that
 * does not depend on the map's order.
 */
package com.rennolia.sdkproxy.ksutil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.param.JsonToClient;

import java.util.Map;
import java.util.TreeMap;

public class KsUtil {

    /** application 的 meta-data 中广告渠道号的键 */
    private static final String AD_CHANNEL_META = "kaiser_ad_channel";

    /**
     * 取 activity 自身 meta-data 中的值, 没有时返回 defaultValue
     */
    public static String getMetaDataStringFromActivity(String key, String defaultValue, Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            return metaValue(info.metaData, key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    private static String metaValue(Bundle metaData, String key, String defaultValue) {
        // get(key) is used instead of getString because meta-data values can be stored as ints or
        // booleans; toString then turns, e.g., the int 12 into "12".
        if (metaData == null || metaData.get(key) == null) {
            return defaultValue;
        }
        return metaData.get(key).toString();
    }

    /**
     * 手机上是否安装了该包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 is enough because only existence matters; NameNotFoundException means the
            // package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 配置文件中的渠道ID, 不是数字(如 debug 渠道)时为 0
     */
    public static int getChannel(Context context) {
        JsonToClient jtc = KaiserMgr.getInstance().getJtc();
        // E.g. channel "7" gives 7, while "debug" or a missing JsonToClient gives 0.
        if (jtc == null || !StringUtils.isNumeric(jtc.getChannel())) {
            return 0;
        }
        return Integer.parseInt(jtc.getChannel());
    }

    /**
     * application meta-data 中的广告渠道号, 没有时为 KsConstants.AD_CHANNEL_DEFAULT
     */
    public static int getAdChannel(Context context) {
        String value = KsConstants.AD_CHANNEL_DEFAULT;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = metaValue(info.metaData, AD_CHANNEL_META, value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A numeric meta-data value wins; otherwise, including when the package lookup failed, the
        // default string is parsed.
        return StringUtils.isNumeric(value) ? Integer.parseInt(value) : Integer.parseInt(KsConstants.AD_CHANNEL_DEFAULT);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // An unknown package gives an empty string here rather than null.
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The int versionCode is turned into text; KaiserUpdateUtil parses it back into a number.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * 按键名排序拼成 k=v&k=v (null 值为空串), 用作签名原串
     */
    public static String parseMapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts keys in natural String order, e.g. {b=2, a=1, c=null} gives
        // a=1&b=2&c=; keys and values are not URL-encoded.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
