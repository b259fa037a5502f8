package com.rennolia.sdkproxy.face;

/**
 * kaiser 扩展的 push，如果有推送要实现这个接口
 */
public interface IKaiserPush extends IKaiserBase{

}
