/*
 * Static switch in front of XLog: i always logs, while d logs only after setDebug(true); the flag
 * is shared by the whole process and starts false.
 */
package com.rennolia.sdkproxy.ksutil;

import com.elvishew.xlog.XLog;

/**
 * 日志, 经 KaiserAppMgr 配置的 XLog 输出; d 只在 debug 模式下输出
 */
public class KsLog {
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        XLog.i(msg);
    }

    public static void d(String msg) {
        if (debug) {
            XLog.d(msg);
        }
    }
}
