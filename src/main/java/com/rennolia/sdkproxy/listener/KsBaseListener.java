/*
 * Minimal two-way callback that passes an untyped payload on success or on failure.
 */
package com.rennolia.sdkproxy.listener;

/**
 * SDK的基本回调接口
 */
public interface KsBaseListener {

    public void success(Object data);

    public void faile(Object data);

}
