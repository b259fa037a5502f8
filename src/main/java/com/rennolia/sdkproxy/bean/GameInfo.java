/*
 * Plain mutable bean for the role data sent to a channel: type picks the kind of submission and
 * the other fields name the role, its vip value and its zone. KaiserProxyGameUser inherits these
 * fields, and KaiserChannel overwrites type before forwarding one, so an instance carries whatever
 * type was set last.
 */
package com.rennolia.sdkproxy.bean;

/**
 * 提交给渠道的角色信息, type 取 KsConstants.SubmitType
 */
public class GameInfo {
    private String type;
    private String roleId;
    private String roleName;
    private String vip;
    private String zoneId;
    private String zoneName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and values are concatenated without quoting or
        // escaping.
        return "GameInfo{type=" + type + ", roleId=" + roleId + ", roleName=" + roleName + ", vip=" + vip
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + "}";
    }
}
