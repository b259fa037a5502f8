/*
 * Extra SDK entry points that start the Kf service from game info, and the WSQ service.
 */
package com.rennolia.sdkproxy.face;

import com.rennolia.sdkproxy.bean.KsKfGameInfo;

/**
 * 其他接口
 */
public interface IKaiserOther extends IKaiserBase {

    public void startKfService(KsKfGameInfo ksKfGameInfo);

    public void startWSQService(String appId, String sdkUid, String userData);
}
