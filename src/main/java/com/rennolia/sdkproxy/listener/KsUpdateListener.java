/*
 * Callback invoked when no update is to be performed.
 */
package com.rennolia.sdkproxy.listener;

public interface KsUpdateListener {
    public void onDoNotUpdate();
}
