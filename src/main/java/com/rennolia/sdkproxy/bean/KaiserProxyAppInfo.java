/*
 * Holds an appId and appKey pair as plain strings; nothing checks them, so each is null until its
 * setter has been called.
 */
package com.rennolia.sdkproxy.bean;

/**
 * 游戏在后台申请的应用信息
 */
public class KaiserProxyAppInfo {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
