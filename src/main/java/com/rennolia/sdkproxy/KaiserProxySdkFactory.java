/*
 * Hands out one lazily created factory, and through it the single static KaiSerProxySdkImpl, so
 * every caller gets the same proxy.
 */
package com.rennolia.sdkproxy;

public class KaiserProxySdkFactory {
	
	 static KaiserProxySdkFactory instalnce = null;
	 final static KaiSerProxySdkImpl instance = new KaiSerProxySdkImpl();
	 
	 public static KaiserProxySdkFactory getInstalnce(){
		 if (instalnce == null) {
			instalnce = new KaiserProxySdkFactory();
		 }
		 return instalnce;
	 }
	 
	 public KsSDKProxy getSdkInstance(){
		 
		 return instance;

	 }

}
