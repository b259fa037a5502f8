/*
 * Base for a per-SDK hook into the Application lifecycle, holding a config object parsed from JSON
 * into the subclass's own parameter type. Every lifecycle method is an empty default, so
 * subclasses override only the callbacks they need.
 */
package com.rennolia.sdkproxy.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSON;
import com.rennolia.sdkproxy.param.SdkParam;

public abstract class ApplicationBase <T extends SdkParam>{
    private T param;
    public T getParam(){
        return param;
    }
    public abstract Class<T> getParamClass();
    /**
     * Parses the JSON with fastjson into the class returned by getParamClass(); getParam() returns
     * null until this has been called.
     */
    public void setParam(String param) {
        this.param = JSON.parseObject(param,getParamClass());
    }

    public void onCreate(Application application) {

    }
    public void attachBaseContext(Application application, Context base) {

    }
    public void onTerminate(Application application) {

    }
    public void onConfigurationChanged(Application application, Configuration newConfig){

    }
    public void onLowMemory(Application application) {

    }



}
