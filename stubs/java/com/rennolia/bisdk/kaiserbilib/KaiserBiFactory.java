/*
 * Stand-in for the maker's BI reporting SDK (no registry serves it): it logs what the proxy
 * hands it and sends nothing.
 */
package com.rennolia.bisdk.kaiserbilib;

import android.app.Activity;
import android.util.Log;

public class KaiserBiFactory {
    public static final String TAG = "KaiserBi";
    private static KaiserBiFactory instance;

    public static KaiserBiFactory getInstance() {
        if (instance == null) {
            instance = new KaiserBiFactory();
        }
        return instance;
    }

    public void init(boolean debug, boolean enable, Activity activity, String appId, String channel, String ext) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channel + " debug=" + debug);
    }

    public void login(String uid, int type, String ext) {
        Log.i(TAG, "login uid=" + uid + " type=" + type);
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
