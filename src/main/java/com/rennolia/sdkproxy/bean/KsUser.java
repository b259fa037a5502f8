/*
 * One logged-in user as five independent strings: a display name, the channel's user id, a token,
 * a uid and an openId. Nothing links or checks them, so any may be null when it is not supplied.
 */
package com.rennolia.sdkproxy.bean;

/**
 * 登录用户
 */
public class KsUser {
    private String userName;
    private String channelUid;
    private String token;
    private String uid;
    private String openId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
