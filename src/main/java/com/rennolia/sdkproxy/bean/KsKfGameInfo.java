/*
 * Pairs an appId with the SDK user id as plain strings with no validation; a field that is never
 * set stays null.
 */
package com.rennolia.sdkproxy.bean;

/**
 * 客服服务所需的游戏信息
 */
public class KsKfGameInfo {
    private String appId;
    private String sdkUid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }
}
