/*
 * Callback reporting that initialization succeeded, or that it failed with a code and message.
 */
package com.rennolia.sdkproxy.listener;

/**
 * 初始化完成后的的接口
 */
public interface InitListener {

    public void initSuccess();

    public void initFaile(int failCode, String failMsg);

}
