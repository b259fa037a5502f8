/*
 * Stand-in for the maker's BI reporting SDK: the event names the proxy reports.
 */
package com.rennolia.bisdk.kaiserbilib.reportdot;

public class KaiserDotParam {
    public static final String SDK_BEGIN_SDK = "SDK_BEGIN_SDK";
    public static final String SDK_INIT = "SDK_INIT";
    public static final String SDK_LOGIN_START = "SDK_LOGIN_START";
    public static final String SDK_CAHNNEL_CHECK_LOGIN = "SDK_CAHNNEL_CHECK_LOGIN";
    public static final String SDK_CAHNNEL_CHECK_LOGIN_OK = "SDK_CAHNNEL_CHECK_LOGIN_OK";
    public static final String SDK_CAHNNEL_CHECK_LOGIN_FAIL = "SDK_CAHNNEL_CHECK_LOGIN_FAIL";
    public static final String SDK_PAY_START = "SDK_PAY_START";
    public static final String SDK_PAY_PRE_ORDER_START = "SDK_PAY_PRE_ORDER_START";
    public static final String SDK_PAY_PRE_ORDER_START_OK = "SDK_PAY_PRE_ORDER_START_OK";
    public static final String SDK_PAY_PRE_ORDER_START_FAIL = "SDK_PAY_PRE_ORDER_START_FAIL";
    public static final String SDK_VER_BEGIN = "SDK_VER_BEGIN";
    public static final String SDK_VER_OK = "SDK_VER_OK";
    public static final String SDK_VER_NEED_UPDATE = "SDK_VER_NEED_UPDATE";
    public static final String SDK_VER_NO_NEED_UPDATE = "SDK_VER_NO_NEED_UPDATE";
    public static final String SDK_VER_AGREE_UPDATE = "SDK_VER_AGREE_UPDATE";
    public static final String SDK_VER_DOWNLOAD_SUCCESS = "SDK_VER_DOWNLOAD_SUCCESS";
    public static final String SDK_VER_EXCEPTION = "SDK_VER_EXCEPTION";
}
