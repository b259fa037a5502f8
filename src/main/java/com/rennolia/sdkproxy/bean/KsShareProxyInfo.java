package com.rennolia.sdkproxy.bean;

/**
 * 分享信息, 原样交给分享类型的 SDK
 */
public class KsShareProxyInfo {
}
