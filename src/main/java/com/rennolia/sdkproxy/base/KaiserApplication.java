/*
 * Application subclass that forwards each framework lifecycle callback to the KaiserAppMgr
 * singleton, always after the super call, so SDK code runs once the platform has finished its own
 * step. The app must declare this class (or a subclass) as its Application for any forwarding to
 * happen.
 */
package com.rennolia.sdkproxy.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rennolia.sdkproxy.mgr.KaiserAppMgr;

public class KaiserApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        KaiserAppMgr.getInstance().onCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before the manager receives it, because Context
        // methods on this Application fail until then.
        super.attachBaseContext(base);
        KaiserAppMgr.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        KaiserAppMgr.getInstance().onTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KaiserAppMgr.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        KaiserAppMgr.getInstance().onLowMemory(this);
    }
}
