/*
 * One named configuration parameter with its value, a desc text and a required flag. The
 * no-argument constructor leaves the strings null and required false, while the four-argument one
 * sets all four fields in order.
 */
package com.rennolia.sdkproxy.param;

/**
 * 渠道配置参数: 名称, 值, 获取方式, 是否必填
 */
public class SdkParamItem {
	private String name;
	private String value;
	private String desc;
	private boolean required;

	public SdkParamItem() {
	}

	public SdkParamItem(String name, String value, String desc, boolean required) {
		this.name = name;
		this.value = value;
		this.desc = desc;
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
