/*
 * Declares the debug channel's settings: support for login and pay, the proxy and application
 * classes to load by name, and one optional GameId item.
 */
package com.rennolia.sdkproxy.debugchannel;

import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.param.SdkParam;
import com.rennolia.sdkproxy.param.SdkParamItem;

public class KsDebugParam extends SdkParam {

	public KsDebugParam(){
		super(0,"","1.0","1");
		addSupportType(KsConstants.SdkType.SDK_LOGIN);
		addSupportType(KsConstants.SdkType.SDK_PAY);
		// Both classes are stored as strings taken from the class objects, so renaming
		// KsDebugProxy or KsDebugApp keeps these values in step.
		setSdkProxyClass(KsDebugProxy.class.getName());
		setSdkAppliClass(KsDebugApp.class.getName());
	}
	//渠道配置参数
    private SdkParamItem GameId=new SdkParamItem("GameId","","后台获取或商务获取",false);


	public SdkParamItem getGameId() {
		return GameId;
	}

	public void setGameId(SdkParamItem gameId) {
		GameId = gameId;
	}
}
