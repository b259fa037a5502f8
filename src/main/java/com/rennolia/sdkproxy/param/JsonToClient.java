/*
 * Holds the initialization settings a game supplies to the SDK layer: server address, channel,
 * crash-report app ID, screen orientation, an SDK configuration JSON string and a version, exposed
 * only through plain getters and setters with no validation.
 */
package com.rennolia.sdkproxy.param;

/**
 * @Title: JsonToClient.java
 * @Description: 游戏必须初始化的参数类
 */
public class JsonToClient {
	/**
	 * hostUrl 服务器地址;
	 * channel 渠道ID;buglyAppId 腾讯Bugly的应用ID;
	 * screenOrientation 手机横竖屏参数;chDetailJson 所封装的SDK配置信息;
	 */
	private String hostUrl=null;
	private String buglyAppId = null;
	private String channel=null;
	private String chDetailJson=null;
	/**
	 * Defaults to 0 until set; the class gives no meaning to particular values, so callers decide
	 * what each orientation number means.
	 */
	private int screenOrientation = 0;
	private String version;

	public int getScreenOrientation() {
		return screenOrientation;
	}
	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBuglyAppId() {
		return buglyAppId;
	}

	public void setBuglyAppId(String buglyAppId) {
		this.buglyAppId = buglyAppId;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getChDetailJson() {
		return chDetailJson;
	}
	public void setChDetailJson(String chDetailJson) {
		this.chDetailJson = chDetailJson;
	}
	public String getHostUrl() {
		return hostUrl;
	}
	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}
	
}
