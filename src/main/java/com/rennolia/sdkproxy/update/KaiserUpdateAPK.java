/*
 * Checks the server for a newer app build and, when one exists, hands a forced update to
 * UpdateManager. update() reports a start event, posts the game's appId and channel ID from a
 * background thread, parses the reply and compares its version_code with the installed version
 * code. Network calls run on new threads, while the toast and the UpdateManager setup run on the
 * UI thread. Every outcome other than starting an update ends in listener.onDoNotUpdate(), called
 * from the worker thread, and each is tracked by a report-dot event.
 */
package com.rennolia.sdkproxy.update;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennolia.bisdk.kaiserbilib.reportdot.KaiserDotParam;
import com.rennolia.bisdk.kaiserbilib.reportdot.KaiserReportDotEvent;
import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.ksutil.HttpUtil;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.ksutil.StringUtils;
import com.rennolia.sdkproxy.listener.KsUpdateListener;
import com.rennolia.update.UpdateInfo;
import com.rennolia.update.UpdateManager;
import com.rennolia.update.UpdateUtil;
import com.rennolia.update.listener.UpdateDownloadResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaiserUpdateAPK {

	private static KaiserUpdateAPK instalnce = null;
	
	/**
	 * Lazily creates one shared instance on the first call; the class keeps no per-instance state,
	 * so the instance only gives callers a single access point.
	 */
	public static KaiserUpdateAPK getInstance() {
		if (instalnce == null) {
			instalnce = new KaiserUpdateAPK();
		}
		
		return instalnce;
	}
	
	// 检查版本，触发升级
	public void update(final Activity activity, final KsUpdateListener listener) {
		
		KaiserReportDotEvent.getInstance().reportEvent(KaiserDotParam.SDK_VER_BEGIN);
		
		//获取游戏AppId
		final String appId = KaiserMgr.getInstance().getGameInfo().getAppId();
		
		final Map<String, String> params = new HashMap<String, String>();
		params.put("appId", appId);

		//获取渠道ID
		final int channelId = KsUtil.getChannel(KaiserMgr.getInstance().getCtx());
		params.put("channelId", Integer.toString(channelId));
		
		new Thread(
				new Runnable() {
					
			@Override
			public void run() {
				try {
					// Blocking network call, which is why this runs off the UI thread; any
					// exception it throws lands in the outer catch and is reported as Exception4.
					final String resp = HttpUtil.doHttpPost(params, "https://api.update-host.example/get/version/sdk");
					KsLog.i("更新响应字符串为："+resp);
    				// 解析response数据。
    				try {
    					// An empty reply is treated as a network failure: the toast must be posted
    					// to the UI thread, while onDoNotUpdate is called right away from this
    					// worker thread.
    					if (TextUtils.isEmpty(resp)) {
    						activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(activity, "当前网络异常，请检查网络后重试", Toast.LENGTH_LONG).show();
								}
							});
    						listener.onDoNotUpdate();
    						return;
    					}
    					
    					JSONObject respJson = new JSONObject(resp);
    					
    					String statusCode = respJson.getString("code");
    					
    					// The code field is compared as text with the SUC constant, so a reply
    					// with any other code, or an empty one, skips the update; a missing code
    					// key throws JSONException instead.
    					if (!TextUtils.isEmpty(statusCode) && statusCode.equals(String.valueOf(KsConstants.ResultCode.SUC))) {
    						
    						KaiserReportDotEvent.getInstance().reportEvent(KaiserDotParam.SDK_VER_OK);
    						
    					} 
						else{
    						listener.onDoNotUpdate();
    						return;
    					}
    					
    					// The msg field is itself a JSON string, parsed a second time to get
    					// version_code and url.
    					String content = respJson.getString("msg");
    					
    					JSONObject respJSONObject = new JSONObject(content);
    					
    					final String versionCode = respJSONObject.getString("version_code");
    					final String url = respJSONObject.getString("url");
    					
    					if( StringUtils.isNumeric( versionCode) ){
    						
    						// Example: a server version_code of "12" against an installed version
    						// code of 11 starts the update path, while "11" or lower reports
    						// no-need-update. A numeric string too large for an int makes parseInt
    						// throw, which the outer catch handles.
    						if (Integer.parseInt(versionCode) > KaiserUpdateUtil.getVersionCode(KaiserMgr.getInstance().getCtx())) {
    							
    							KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable() {
    								@Override
    								public void run() {
    									KaiserReportDotEvent.getInstance().reportEvent(KaiserDotParam.SDK_VER_NEED_UPDATE);
    									new Thread(
    											new Runnable() {

    								        				@Override
    								        				public void run() {
    								        					// Fetching the file length is another network call,
    								        					// so a further thread is started rather than
    								        					// blocking the UI thread, and the result is posted
    								        					// back to it.
    								        					final int length = UpdateUtil.getUpdateFileLength(url.trim());
    								        					//在主线程实现UI
    								        					KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable() {

    								        						@Override
    								        						public void run() {
    								        							
    								        							UpdateInfo updateInfo =new UpdateInfo();
    								        							updateInfo.hasUpdate = true;
    								        							updateInfo.url = url.trim();
    								        							// The md5 field is filled with the file-name suffix
    								        							// that UpdateUtil extracts from the download URL.
    								        							updateInfo.md5 = UpdateUtil.getFileNameSuffixByUrl(updateInfo.url);
    								        							updateInfo.size = length;
    								        							// These flags mark the update as forced, not
    								        							// ignorable and not silent for UpdateManager; on
    								        							// this path the KsUpdateListener is never called.
    								        							updateInfo.isForce = true;
    								        							updateInfo.isIgnorable = false;
    								        							updateInfo.isSilent = false;
    								        							UpdateManager manager = UpdateManager.create(KaiserMgr.getInstance().getCtx());
    								        							manager.setNotifyId(998).setUpdateInfo(updateInfo).setDownloadResultListener(new UpdateDownloadResultListener() {
    								        								
    								        								@Override
    								        								public void onDownloadSuccess() {
    								        									KaiserReportDotEvent.getInstance().reportEvent(KaiserDotParam.SDK_VER_DOWNLOAD_SUCCESS);
    								        								}
    								        								
    								        								@Override
    								        								public void onChooseDownload() {
    								        									KaiserReportDotEvent.getInstance().reportEvent(KaiserDotParam.SDK_VER_AGREE_UPDATE);
    								        								}
    								        							}).check();
    								        							
    								        						}
    								        					});
    								        					
    								        				}
    								        			}).start();
    									
    								}
    							});
								
    						} else {
    							KsLog.d("解析获取的VersionCode小于客户端版本号,不需升级");
    							KaiserReportDotEvent.getInstance().reportEvent(KaiserDotParam.SDK_VER_NO_NEED_UPDATE);
    							listener.onDoNotUpdate();
    							return;
    						}
    					}else{
    						KsLog.d("解析获取的VersionCode不是数字");
    						HashMap<String,String> map=new HashMap<String, String>();
    						map.put("Exception2", "解析获取的VersionCode不是数字");
    						KaiserReportDotEvent.getInstance().reportEventMap(KaiserDotParam.SDK_VER_EXCEPTION, map);
    						listener.onDoNotUpdate();
    						return;
    					}
    				}
    				catch (JSONException e) {
    					
    					// A missing key or malformed JSON in either the reply or its msg field
    					// ends here, reported as Exception3 with the parser's message.
    					e.printStackTrace();
						HashMap<String,String> map=new HashMap<String, String>();
						map.put("Exception3", e.getMessage());
						KaiserReportDotEvent.getInstance().reportEventMap(KaiserDotParam.SDK_VER_EXCEPTION, map);
						listener.onDoNotUpdate();
						return;
					}
					
    			} 
    			catch (Exception e) {
    				
    				e.printStackTrace();
					HashMap<String,String> map=new HashMap<String, String>();
					map.put("Exception4", e.getMessage());
					KaiserReportDotEvent.getInstance().reportEventMap(KaiserDotParam.SDK_VER_EXCEPTION, map);
					listener.onDoNotUpdate();
					return;
				}
			}
		}).start();
	}
}
