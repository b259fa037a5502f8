/*
 * Describes one channel's SDK configuration as delivered by the server, and turns it back into
 * JSON with fastjson. Two comma-separated string fields, needType and supportType, act as small
 * integer sets: the is/add/del methods parse them on every call, compare entries as exact strings
 * and write them back without a leading comma. findFixPayInfo looks up a fixed-price pay item by
 * its custom ID in the list supplied through setFixPayInfoList.
 */
package com.rennolia.sdkproxy.param;

import com.alibaba.fastjson.JSON;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * @Title: SdKParam.java
 * @Description: 服务器端的 单个渠道的参数配置信息.
 * 可以从服务器端拿来有渠道参数信息;

 */
public class SdkParam {
	
	private int    sdkId=0;//sdkId是第三方接入时定义(但别与游戏采用的渠道号混淆),数字型
	private String payChannel;//支付渠道
	private String showName;	 
	private String sdkProxyClass;//代理类
	private String sdkAppliClass;//Application 类 
	private String supportType;//支持的游戏类型，以,分离
	private String version;//SDK配套的协议版本
	 
	
	private String inVer   ;//最低的初始化版本
	private String needType ;//需要初始化的类型，以,分离
	
	private List<SdkFixPayItem> fixPayInfoList;  	 
	
	public SdkParam(){
		
	}
	 
	public SdkParam(int sdkId,String showName,String version,String inVer){
		this.sdkId=sdkId;
		this.showName=showName;
		this.version=version; 
		this.inVer=inVer;
	}
	
 
	public String getSdkProxyClass() {
		return sdkProxyClass;
	}
	public void setSdkProxyClass(String sdkProxyClass) {
		this.sdkProxyClass = sdkProxyClass;
	}
	public String getSdkAppliClass() {
		return sdkAppliClass;
	}
	public void setSdkAppliClass(String sdkAppliClass) {
		this.sdkAppliClass = sdkAppliClass;
	}
	public int getSdkId() {
		return sdkId;
	}
	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}
	 
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	} 
	public String getSupportType() {
		return supportType;
	} 
	public void setSupportType(String supportType) {
		this.supportType = supportType;
	}
	public String getPayChannel() {
		return payChannel;
	}
	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getNeedType() {
		return needType;
	}

	public void setNeedType(String needType) {
		this.needType = needType;
	}
	
	/**
	 * Side effect: a null needType is replaced by an empty string, so later appends start from ""
	 * rather than "null". Matching is exact text, so an entry " 3" with a space does not match 3.
	 */
	public boolean isNeedType(int iType){
		String[] needs;
		
		if(null==needType){ needType=""; }
		
		if(StringUtils.isEmpty(needType) ){
			return false;
		}
		
		needs = needType.split(",");
		for(String s :needs){
			if(s.equals(iType+"") ){
				return true;
			}
		}
		
		return false;
	}
	
	public void addNeedType(int iType){
		if( isNeedType(iType) ){
			return;
		}
		
		// Worked example: needType "" plus 5 gives ",5", and the strip below turns it into "5";
		// with "1,2" it becomes "1,2,5".
		needType+=","+iType;
		
		if(needType.startsWith(",")){
			needType = needType.substring(1);
		}
	}
	
	public void delNeedType(int iType){
		String[] needs;
		
		if(StringUtils.isEmpty(needType)){
			return;
		}
		
		// Rebuilds the list without every entry equal to iType, so duplicates are all removed:
		// "1,2,3,2" minus 2 becomes ",1,3" and then "1,3".
		needs = needType.split(",");
		needType="";
		for(String s :needs){
			if(!s.equals(iType+"") ){
				needType+=","+s;
			}
		}
		
		if(needType.startsWith(",")){
			needType = needType.substring(1);
		}
	}

	/**
	 * Same parsing as isNeedType, and it also turns a null supportType into an empty string, which
	 * addSupportType relies on before appending.
	 */
	public boolean isSupportType(int iType) {
		
		if(null==supportType){ supportType=""; }
		
		if(supportType.equals("")){
			return false;
		}
		
		String[] needs = supportType.split(",");
		for(String s :needs){
			if(s.equals(iType+"") ){
				return true;
			}
		}
		
		return false;
	}
	
	public void addSupportType(int iType){
		if( isSupportType(iType) ){
			return;
		}
		
		supportType+=","+iType;
		if(supportType.startsWith(",")){
			supportType = supportType.substring(1);
		}
	}

	public void setInVer(String inVer) {
		this.inVer = inVer;
	}
 
	public String getInVer() {
		return inVer;
	}
	
	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName; 
	}
	 
	
	public String toJson(){
		return JSON.toJSONString(this);
	}

	public void setFixPayInfoList(List<SdkFixPayItem> fixPayInfoList) {
		this.fixPayInfoList = fixPayInfoList;
	}

	public List<SdkFixPayItem> getFixPayInfoList() { 
		return fixPayInfoList;
	}
	
	public SdkFixPayItem findFixPayInfo(String diyId){
		
		SdkFixPayItem fpi;
		
		if(StringUtils.isEmpty(diyId)){
			return null;
		}
		// Linear scan that returns the first item whose custom ID equals diyId; each candidate is
		// logged on the way, and null means no match.
		for (Iterator<SdkFixPayItem> iterator = fixPayInfoList.iterator(); iterator .hasNext();) {
			fpi = iterator.next();
			
			KsLog.d("计费信息 :"+fpi);
			if(fpi.getDiyFixPayId().equals(diyId)){
				return fpi;
			}
		}
		
		return null;
	}
}
