/*
 * Pairs the raw JSON string received from the server with the SdkParam parsed from it, so both can
 * be passed around together.
 */
package com.rennolia.sdkproxy.param;

/**
 * @Title: SdkParamServer.java
 * 中转类
 * 存放服务器端取得的JSON及其解析结果
 */
public class SdkParamServer {
	 
	private SdkParam sdkParam;//解析后的SDK参数
	private String orgStr;//原始JSON 字符
	
	public SdkParam getSdkParam() {
		return sdkParam;
	}
	public void setSdkParam(SdkParam sdkParam) {
		this.sdkParam = sdkParam;
	}
	public String getOrgStr() {
		return orgStr;
	}
	public void setOrgStr(String orgStr) {
		this.orgStr = orgStr;
	}
	
	
	
}
