/*
 * Application hook for the debug channel; it adds nothing to the base onCreate and ties itself to
 * KsDebugParam.
 */
package com.rennolia.sdkproxy.debugchannel;

import android.app.Application;

import com.rennolia.sdkproxy.base.ApplicationBase;

public class KsDebugApp extends ApplicationBase<KsDebugParam> {
	
	@Override
	public void onCreate(Application app) {
		super.onCreate(app);
	}
	
	@Override
	public Class<KsDebugParam> getParamClass() {
		return KsDebugParam.class;
	}


}
