/*
 * Sharing contract: implementations share content of an integer type from a share-info bean.
 */
package com.rennolia.sdkproxy.face;

import com.rennolia.sdkproxy.bean.KsShareProxyInfo;

/**
 * kaiser 扩展的 Share，如果有分享要实现这个接口
 */
public interface IKaiserShare extends IKaiserBase{

    public void share(int type, KsShareProxyInfo shareInfo);

}
