package com.rennolia.sdkproxy;

import android.app.Activity;
import android.content.Intent;

import com.rennolia.sdkproxy.bean.GameInfo;
import com.rennolia.sdkproxy.bean.KaiserProxyAppInfo;
import com.rennolia.sdkproxy.bean.KaiserProxyGameUser;
import com.rennolia.sdkproxy.bean.KsKfGameInfo;
import com.rennolia.sdkproxy.bean.KsPayInfo;
import com.rennolia.sdkproxy.bean.KsShareProxyInfo;
import com.rennolia.sdkproxy.face.IKaiserCallback;
import com.rennolia.sdkproxy.listener.LoginListener;

/**
 * Contract the game calls. Some parameter names differ from KaiSerProxySdkImpl (appType vs role,
 * voiceUrl vs filePath); only argument position matters.
 */
public interface KsSDKProxy {

	/**
	 * 初始化接口
	 */
	public void init(Activity mainactivity, boolean isDebugModel,
			KaiserProxyAppInfo appInfo, IKaiserCallback kaiserCollback);

	/**
	 * 自动登录
	 */
	public void autoLogin(LoginListener loginListener);

	/**
	 * 登录
	 */
	public void login();

	/**
	 * 登出
	 */
	public void loginOut();

	/**
	 * 支付
	 */
	public void pay(KsPayInfo info);

	/**
	 * Changes the debug flag after startup; init takes its own isDebugModel argument.
	 */
	public void setIsDebugMode(boolean isDebugMode);
	
	/**
	 * Passes the entering player's data on to the channel.
	 */
	public void onEnterGame(KaiserProxyGameUser gameUser);
	
	/**
	 * 提交游戏信息
	 */
	public void submitGameInfo(GameInfo gameInfo);

	/**
	 * 显示悬浮窗
	 */
	public void addFloatView(Activity activity);

	/**
	 * 显示用户中心
	 */
	public void showUserCenter(Activity activity);
	
	/**
	 * 其他特殊实现
	 */
	public Object other(int type, Object extra);
	
	/**
	 * 退出,只针对第三方退出
	 */
	public boolean onThirdPartyExit(Activity activity);
	
	/**
	 * 隐藏悬浮窗
	 */
	public void removeFloatView(Activity activity);
	
	/**
	 * onDestroy()
	 */
	public void onDestroy();
	
	/**
	 * onPause()
	 */
	public void onPause();
	
	/**
	 * onResume()
	 */
	public void onResume();
	
	/**
	 * onStart()
	 */
	public void onStart();
	
	/**
	 * onStop()
	 */
	public void onStop();
	
	/**
	 * onRestart()
	 */
	public void onRestart();
	
	/**
	 * onNewIntent(Intent intent)
	 */
	public void onNewIntent(Intent intent);
	
	/**
	 * onActivityResult(int requestCode, int resultCode, Intent data)
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * onAttachedToWindow()
	 */
	public void onAttachedToWindow();
	
	/**
	 * 初始化语音引擎
	 * @return boolean (true 初始化成功, false 初始化失败)
	 */
	public boolean initVoiceEngine(String appKey, int uid);
	
	/***
	 * 进入语音房间
	 * @param roomName 房间号
	 * @return boolean(true 成功, false 失败)
	 */
	public boolean enterVoiceRoom(String roomName, int appType, int roleInfoId);
	
	/***
	 * 打开或者关闭语音输入
	 * @param isMicOpenOrClose (true 打开语音输入, false 关闭语音输入)
	 * @return boolean(true 成功，false 失败)
	 */
	public boolean openOrCloseVoiceMic(boolean isMicOpenOrClose);
	
	/***
	 * 打开或者关闭语音输出
	 * @param isSpeakerVolume (true 打开语音输出， false 关闭语音输出)
	 * @return boolean(true 成功， false 失败)
	 */
	public boolean openOrCloseVoiceSpeaker(boolean isSpeakerVolume);
	
	/***
	 * 退出语音房间
	 * @return boolean(true 成功， false 失败)
	 */
	public boolean quitVoiceRoom(String roomName);
	
	/***
	 * 更改用户模式
	 * @return boolean(true 成功， false 失败)
	 */
	public boolean changeMode(int mode);

	/**
	 * 开始录音
	 * @return boolean (true成功， false失败)
	 */
	public boolean startRecord();

	/**
	 * 停止录音
	 * @return boolean (true成功， false失败)
	 */
	public boolean stopRecord();

	/**
	 * 上传录音
	 * @param callback 结果回调
	 */
	public void uploadRecord(IKaiserCallback callback);

	/**
	 * 播放录音
	 * @return boolean (true成功， false失败)
	 */
	public boolean playRecord(String filePath);
	
	/**
	 * 停止播放录音
	 * @return boolean (true成功， false失败)
	 */
	public boolean stopPlayRecord();
	
	/** 
	 * 转换录音文字
	 * @param callback 结果回调
	 */
	public void translateRecord(String voiceUrl, IKaiserCallback callback);

	/*
	 * 分享接口
	 */
	public void share(int key, KsShareProxyInfo info);
	
	/**
	 * 启动客服服务
	 */
	public void startKfService(KsKfGameInfo gameInfo);

	
	/**
	 * 社区服务
	 */
	public void startWsqService();



}
