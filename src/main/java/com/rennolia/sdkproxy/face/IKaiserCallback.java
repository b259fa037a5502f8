/*
 * Generic callback that reports an integer code, a payload object and a message.
 */
package com.rennolia.sdkproxy.face;

/**
 * 通用回调
 */
public interface IKaiserCallback {

    public void onCallback(int code, Object data, String msg);
}
