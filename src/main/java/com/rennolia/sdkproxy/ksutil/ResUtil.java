/*
 * Looks up resource ids by name through getIdentifier in the app's own package; an unknown name
 * yields 0, which callers must check before using the id.
 */
package com.rennolia.sdkproxy.ksutil;

import android.content.Context;

/**
 * 按名称取本应用包内的资源 id
 */
public class ResUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
