/*
 * Implements KsSDKProxy by forwarding every call, with its arguments unchanged, to the KaiserMgr
 * singleton and returning whatever KaiserMgr returns. The singleton is fetched anew on each call.
 * The class keeps no state of its own, so all login, payment, lifecycle, voice and recording state
 * sits behind KaiserMgr. Two methods, setIsDebugMode and onEnterGame, bypass the manager's own
 * methods and call the channel object from getKsChannel() instead.
 */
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

public class KaiSerProxySdkImpl implements KsSDKProxy {

	@Override
	public void init(Activity mainActivity, boolean isDebugModel,
			KaiserProxyAppInfo appInfo, IKaiserCallback callback) {
		// Passes the main activity, debug flag, app info and callback straight through; nothing is
		// stored here, so a second call simply reaches KaiserMgr init again.
		KaiserMgr.getInstance().init(mainActivity, isDebugModel, appInfo, callback);
	}

	@Override
	public void autoLogin(LoginListener listener) {
		// autoLogin maps to the listener overload of login, so its outcome reaches the caller
		// through that listener, unlike the no-argument login below.
		KaiserMgr.getInstance().login(listener);
	}

	@Override
	public void login() {
		KaiserMgr.getInstance().login();
	}

	@Override
	public void loginOut() {
		KaiserMgr.getInstance().loginOut();
	}

	@Override
	public void pay(KsPayInfo info) {

		KaiserMgr.getInstance().pay(info);
	}

	@Override
	public void setIsDebugMode(boolean isDebugMode) {
		
		// Goes to the channel returned at this moment rather than to the manager, and is separate
		// from the debug flag given to init.
		KaiserMgr.getInstance().getKsChannel().setDebugMode(isDebugMode);
	}

	@Override
	public void onEnterGame(KaiserProxyGameUser gameUser) {
		
		// The game user goes straight to the channel's entergame, not through a KaiserMgr method.
		KaiserMgr.getInstance().getKsChannel().entergame(gameUser);
	}

	@Override
	public void submitGameInfo(GameInfo gameInfo) {

		KaiserMgr.getInstance().submitGameInfo(gameInfo);
	}

	@Override
	public void addFloatView(Activity activity) {

		KaiserMgr.getInstance().addFloatView(activity);
	}

	@Override
	public void showUserCenter(Activity activity) {

		KaiserMgr.getInstance().showUserCenter(activity);
	}

	@Override
	public Object other(int type, Object extra) {

		// Neither type nor extra is checked here, and the returned Object is the manager's result
		// as is.
		return KaiserMgr.getInstance().other(type, extra);
	}

	@Override
	public boolean onThirdPartyExit(Activity activity) {

		// The boolean comes straight from KaiserMgr; this layer adds no exit handling of its own.
		return KaiserMgr.getInstance().onThirdPartyExit(activity);
	}

	@Override
	public void removeFloatView(Activity activity) {

		KaiserMgr.getInstance().removeFloatView(activity);
	}

	@Override
	public void onDestroy() {
		KaiserMgr.getInstance().onDestroy();

	}

	@Override
	public void onPause() {
		KaiserMgr.getInstance().onPause();

	}

	@Override
	public void onResume() {
		KaiserMgr.getInstance().onResume();
	}

	@Override
	public void onStart() {
		KaiserMgr.getInstance().onStart();

	}

	@Override
	public void onStop() {
		KaiserMgr.getInstance().onStop();

	}

	@Override
	public void onRestart() {
		KaiserMgr.getInstance().onRestart();
	}

	@Override
	public void onNewIntent(Intent intent) {

		KaiserMgr.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		KaiserMgr.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow() {

		KaiserMgr.getInstance().onAttachedToWindow();
	}

	@Override
	public boolean initVoiceEngine(String appKey, int uid) {

		// Each voice and recording method returns the manager's boolean unchanged, so success or
		// failure is decided entirely in KaiserMgr.
		return KaiserMgr.getInstance().initVoiceEngine(appKey, uid);
	}

	@Override
	public boolean enterVoiceRoom(String roomName, int role, int roleInfoId) {
		
		return KaiserMgr.getInstance().enterVoiceRoom(roomName, role, roleInfoId);
	}

	@Override
	public boolean openOrCloseVoiceMic(boolean isMicOpenOrClose) {

		return KaiserMgr.getInstance().openOrCloseVoiceMic(isMicOpenOrClose);
	}

	@Override
	public boolean openOrCloseVoiceSpeaker(boolean isSpeakerVolume) {

		return KaiserMgr.getInstance().openOrCloseVoiceSpeaker(isSpeakerVolume);
	}

	@Override
	public boolean quitVoiceRoom(String roomName) {

		return KaiserMgr.getInstance().quitVoiceRoom(roomName);
	}

	@Override
	public boolean changeMode(int mode) {

		return KaiserMgr.getInstance().changeMode(mode);
	}

	@Override
	public boolean startRecord() {
		
		return KaiserMgr.getInstance().startRecord();
	}

	@Override
	public boolean stopRecord() {

		return KaiserMgr.getInstance().stopRecord();
	}

	@Override
	public void uploadRecord(IKaiserCallback callback) {

		// No value is returned; the upload result reaches the caller only through the callback.
		KaiserMgr.getInstance().uploadRecord(callback);
	}

	@Override
	public boolean playRecord(String filePath) {

		return KaiserMgr.getInstance().playRecord(filePath);
	}

	@Override
	public boolean stopPlayRecord() {

		return KaiserMgr.getInstance().stopPlayRecord();
	}

	@Override
	public void translateRecord(String filePath, IKaiserCallback callback) {

		KaiserMgr.getInstance().translateRecord(filePath, callback);
	}

	@Override
	public void share(int key, KsShareProxyInfo info) {
		// The share key is passed on unchecked, with the same meaning the manager gives it.
		KaiserMgr.getInstance().share(key, info);
		
	}

	@Override
	public void startKfService(KsKfGameInfo gameInfo) {
		KaiserMgr.getInstance().startKfService(gameInfo);
	}

	@Override
	public void startWsqService() {
		KaiserMgr.getInstance().startWsqService();
	}

}
