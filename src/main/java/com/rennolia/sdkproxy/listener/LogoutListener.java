/*
 * Logout result callback: plain success, or failure with a code and message.
 */
package com.rennolia.sdkproxy.listener;

/**
 * 登出回调接口
 */
public interface LogoutListener {

    public void logOutSuccess();

    public void logOutFaile(int faileCode, String faileMsg);

}
