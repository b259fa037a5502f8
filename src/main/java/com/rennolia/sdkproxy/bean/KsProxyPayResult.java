/*
 * Pairs a numeric result code with the order number it refers to; code is 0 and orderNum null
 * until they are set.
 */
package com.rennolia.sdkproxy.bean;

/**
 * 支付结果
 */
public class KsProxyPayResult {
    private int code;
    private String orderNum;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
