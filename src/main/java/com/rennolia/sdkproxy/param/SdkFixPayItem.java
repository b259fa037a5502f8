/*
 * Holds only the game-defined id used to match a configured charging point; it is null until set.
 */
package com.rennolia.sdkproxy.param;

/**
 * SDK 配置 fixPayInfoList 中的一项计费点, 以游戏自定义的商品 id 查找
 */
public class SdkFixPayItem {
	private String diyFixPayId;

	public String getDiyFixPayId() {
		return diyFixPayId;
	}

	public void setDiyFixPayId(String diyFixPayId) {
		this.diyFixPayId = diyFixPayId;
	}
}
