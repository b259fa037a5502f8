/*
 * Payment result callback: a pay-result bean on success, or a failure code and message.
 */
package com.rennolia.sdkproxy.listener;

import com.rennolia.sdkproxy.bean.KsProxyPayResult;

/**
 * 支付回调接口
 */
public interface PayListener {

    public void paySuccess(KsProxyPayResult ksProxyPayResult);

    public void payFail(int failCode, String faileMsg);

}
