/*
 * Gathers device facts from several sources: network interfaces through java.net, connectivity,
 * telephony and settings through Android system services, the display size, package versions
 * through KsUtil, and a stored random id. Most getters turn failures and missing values into an
 * empty string instead of null or an exception. getNetWorkType takes its Context from the
 * KaiserMgr singleton, so that manager must be set up first; the other getters that need a Context
 * take it as a parameter.
 */
package com.rennolia.sdkproxy.ksutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.rennolia.sdkproxy.KaiserMgr;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 随登录和支付上报的设备信息; 设备拒绝提供时为空串
 */
public class DeviceUtil {

    private static final String PREF_FILE = "kaiser_device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Returns the first non-loopback interface that has a hardware address, in lowercase
     * colon-separated hex, in the order the platform lists the interfaces; an empty string means
     * none was found or the lookup threw.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0 || ni.isLoopback()) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Masking with 0xff stops negative bytes from sign-extending, so the byte -1
                    // prints as ff, not ffffffff; the separator is added only after the first
                    // pair.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNetWorkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) KaiserMgr.getInstance().getCtx()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and that case becomes
            // an empty string.
            return info == null || info.getTypeName() == null ? "" : info.getTypeName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIPAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4, so IPv6 addresses are skipped and the first
                    // non-loopback IPv4 address found is returned.
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPhoneType() {
        return android.os.Build.MODEL;
    }

    public static String getVerName(Context context) {
        return KsUtil.getVersionName(context);
    }

    public static String getVerCode(Context context) {
        return KsUtil.getVersionCode(context);
    }

    /**
     * 分辨率, 如 1080x1920
     */
    public static String getDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * IMEI
     */
    @SuppressWarnings("deprecation")
    public static String getLocalDeviceId(Context context) {
        try {
            // Without the phone permission this call can throw a SecurityException; the catch
            // turns that into an empty string.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 首次生成后保存的 UUID
     */
    public static String getDeviceId(Context context) {
        KaiserPrefUtil pref = new KaiserPrefUtil(context, PREF_FILE);
        // The UUID is written to the kaiser_device preferences the first time, so later calls and
        // app restarts return the same id until that data is cleared.
        String id = pref.getString(KEY_DEVICE_ID, "");
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            pref.setString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    public static String getOperators(Context context) {
        try {
            String name = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
