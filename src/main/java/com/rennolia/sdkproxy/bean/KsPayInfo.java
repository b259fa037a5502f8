/*
 * Mutable bean describing one purchase request: the product and its price, the order number, the
 * server and role it is for, and optionally an SdkFixPayItem for a preconfigured charging point.
 * No field is checked or defaulted here, so unset strings are null and price is 0.
 */
package com.rennolia.sdkproxy.bean;

import com.rennolia.sdkproxy.param.SdkFixPayItem;

/**
 * 支付信息
 */
public class KsPayInfo {
    private String productId;
    private String productName;
    private String desc;
    /**
     * A primitive int, so a missing price reads as 0, never null.
     */
    private int price;
    private String extraInfo;
    private String orderNo;
    /**
     * The accessors mirror this underscore name exactly as getServer_id and setServer_id, so any
     * code that maps fields by accessor name must use that spelling.
     */
    private String server_id;
    private String serverName;
    private String uid;
    private String rid;
    private String roleName;
    private String level;
    /**
     * Null unless the caller attaches an item; nothing here ties it to productId.
     */
    private SdkFixPayItem sdkFixPayItem;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public SdkFixPayItem getSdkFixPayItem() {
        return sdkFixPayItem;
    }

    public void setSdkFixPayItem(SdkFixPayItem sdkFixPayItem) {
        this.sdkFixPayItem = sdkFixPayItem;
    }
}
