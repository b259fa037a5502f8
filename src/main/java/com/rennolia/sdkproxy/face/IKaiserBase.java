/*
 * Common SDK contract: an initialization hook and an accessor for the SDK identifier.
 */
package com.rennolia.sdkproxy.face;

import com.rennolia.sdkproxy.bean.KaiserSdkId;

/**
 * SDK的基础接口
 */
public interface IKaiserBase {

    public void initBase();

    public KaiserSdkId getSdkId();

}
