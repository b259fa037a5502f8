/*
 * Stand-in for the maker's BI reporting SDK: logs each reported event and sends nothing.
 */
package com.rennolia.bisdk.kaiserbilib.reportdot;

import android.util.Log;

import com.rennolia.bisdk.kaiserbilib.KaiserBiFactory;

import java.util.Map;

public class KaiserReportDotEvent {
    private static KaiserReportDotEvent instance;

    public static KaiserReportDotEvent getInstance() {
        if (instance == null) {
            instance = new KaiserReportDotEvent();
        }
        return instance;
    }

    public void reportEvent(String name) {
        Log.i(KaiserBiFactory.TAG, "event " + name);
    }

    public void reportEventMap(String name, Map<String, String> map) {
        Log.i(KaiserBiFactory.TAG, "event " + name + " " + map);
    }
}
