/*
 * Central singleton that turns a server-supplied list of SDK parameters into adapter instances
 * created by reflection. It sorts those adapters by capability into lists and id-keyed maps, then
 * routes the game's login, pay, logout, share and game-info calls to them. Most public entry
 * points post a Message to one Handler, so dispatch runs on that Handler's thread; login
 * verification and pay pre-ordering do signed HTTP posts on worker threads and post their results
 * back as further messages. Every outcome reaches the game through one CallbackProxy wrapper built
 * in doInit, and each guarded method does nothing until doInit has set the inited flag. Activity
 * lifecycle events are forwarded to every loaded SDK.
 */
package com.rennolia.sdkproxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rennolia.bisdk.kaiserbilib.KaiserBiFactory;
import com.rennolia.bisdk.kaiserbilib.reportdot.KaiserDotParam;
import com.rennolia.bisdk.kaiserbilib.reportdot.KaiserReportDotEvent;
import com.rennolia.bisdk.kaiserbilib.util.CommonUtil;
import com.rennolia.sdkproxy.base.KaiserSdkBase;
import com.rennolia.sdkproxy.bean.GameInfo;
import com.rennolia.sdkproxy.bean.KaiserProxyAppInfo;
import com.rennolia.sdkproxy.bean.KaiserSdkId;
import com.rennolia.sdkproxy.bean.KsKfGameInfo;
import com.rennolia.sdkproxy.bean.KsPayInfo;
import com.rennolia.sdkproxy.bean.KsShareProxyInfo;
import com.rennolia.sdkproxy.bean.KsUser;
import com.rennolia.sdkproxy.channel.IKaiserPay;
import com.rennolia.sdkproxy.channel.KaiserChannel;
import com.rennolia.sdkproxy.channel.SdkChannel;
import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.exp.KaiserException;
import com.rennolia.sdkproxy.face.IKaiserCallback;
import com.rennolia.sdkproxy.face.IKaiserLogin;
import com.rennolia.sdkproxy.face.IKaiserOther;
import com.rennolia.sdkproxy.face.IKaiserPush;
import com.rennolia.sdkproxy.face.IKaiserShare;
import com.rennolia.sdkproxy.face.IKaiserVoice;
import com.rennolia.sdkproxy.ksutil.DeviceUtil;
import com.rennolia.sdkproxy.ksutil.HttpUtil;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.ksutil.Md5Util;
import com.rennolia.sdkproxy.ksutil.StringUtils;
import com.rennolia.sdkproxy.listener.KsUpdateListener;
import com.rennolia.sdkproxy.listener.LoginListener;
import com.rennolia.sdkproxy.listener.LogoutListener;
import com.rennolia.sdkproxy.listener.PayListener;
import com.rennolia.sdkproxy.mgr.CallbackProxy;
import com.rennolia.sdkproxy.mgr.KaiserAppMgr;
import com.rennolia.sdkproxy.mgr.KaiserParamMgr;
import com.rennolia.sdkproxy.param.JsonToClient;
import com.rennolia.sdkproxy.param.SdkParamServer;
import com.rennolia.sdkproxy.update.KaiserUpdateAPK;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理sdk中心管理类
 */
public class KaiserMgr {
	/**
	 * Lazily created on the first getInstance call; that first construction also runs the field
	 * initializers, so mHandler binds to the Looper of whichever thread made that call.
	 */
	private static KaiserMgr instalnce = null; // 私有单例

	/**
	 * 获取代理sdk中心管理类的单实例
	 * 
	 * @return 返回单实例
	 */
	public static KaiserMgr getInstance() {
		if (instalnce == null) {
			instalnce = new KaiserMgr();
		}
		return instalnce;
	}

	/**
	 * Set by init before the update check; used as the context for device queries and as the
	 * target of runOnUiThread for SDK init and worker-thread pay failures.
	 */
	private Activity mActivity; // mainActivity实例
	private KaiserProxyAppInfo mGameInfo; // 游戏信息

	/**
	 * 获取Activity
	 * @return 返回主Activity
	 */
	public Activity getCtx() {
		return mActivity;
	}

	/**
	 * Built together with this manager; init sets its debug mode before doing anything else.
	 */
	private SdkChannel _ksChannel = new KaiserChannel(this); // 渠道

	/**
	 * 获取渠道
	 * @return 渠道
	 */
	public SdkChannel getKsChannel() {
		return _ksChannel;
	}

	private LogoutListener mLogoutListener;
	/**
	 * Replaced on every MSG_LOGIN: login(listener) stores the listener and the no-argument login()
	 * stores null. The wrapper callback built in doInit passes it LOGIN_SUC, LOGIN_FAIL and
	 * LOGIN_CANCEL results.
	 */
	private LoginListener mLoginListener; // autoLogin的监听

	/**
	 * Set only in MSG_CHECK_LOGIN_FINISH after the server accepts the login; the pre-order request
	 * reads it, and while it is null the username, kaiser_uid and channel_uid fields are left out.
	 */
	private KsUser mUser; // 用户
	/**
	 * Starts empty and keeps its previous value when a verified user carries an empty token;
	 * startWsqService hands it to every other-type SDK.
	 */
	private String kaiserToken = ""; // 代理sdk帐号系统生成token
	/**
	 * Raw "ext" string from a successful login check, left as it was when the reply's ext is null
	 * or absent; getUidFromLoginOtherParam parses sdk_uid out of it.
	 */
	private String loginOtherParam; // 登陆其它参数
	/**
	 * The "other_param" string from the last successful pre-order reply, stored just before the
	 * chosen pay SDK's pay is called.
	 */
	private String payOtherParam; // 充值其它参数
	/**
	 * Built once in doInit around the game's callback; every loaded SDK and every failure path in
	 * mHandler reports through it.
	 */
	private CallbackProxy kaiserCallback; // 回调

	/**
	 * Set only by pay(KsPayInfo); pay(int, KsPayInfo) leaves it as it was.
	 */
	private KsPayInfo ksPayInfo;

	public KsPayInfo getKsPayInfo() {
		return ksPayInfo;
	}

	private JsonToClient jtc = null;

	public JsonToClient getJtc() {
		return jtc;
	}

	public void setJtc(JsonToClient jtc) {
		this.jtc = jtc;
	}

	/**
	 * Sdk id of the pay SDK chosen by the last MSG_PAY dispatch; it is set before the pre-order
	 * thread starts, so it keeps that value even when pre-ordering then fails.
	 */
	private KaiserSdkId curPaySdkId;

	public KaiserSdkId getCurrentPaySdkId() {
		return curPaySdkId;
	}

	/**
	 * Message codes for mHandler. Each sender packs its arguments into an Object[] in msg.obj in
	 * the order the matching case reads them. MSG_KAISER_BACK is given to CallbackProxy, and its
	 * arrival triggers the proxy's reSendCallback.
	 */
	private final int MSG_INIT = 0;
	private final int MSG_LOGIN = 1;
	private final int MSG_PAY = 2;
	private final int MSG_LOGINOUT = 3;
	private final int MSG_CHECK_LOGIN_FINISH = 4;
	private final int MSG_PRE_PAY_FINISH = 5;
	private final int MSG_SUBMIT_GAMEINFO = 6;
	private final int MSG_KAISER_BACK = 7; // 回调重发
	private final int MSG_SHARE = 8; // 分享
	/**
	 * Set true only at the end of doInit after the param loop; a null or empty param list leaves
	 * it false, and every guarded method then returns early.
	 */
	private boolean inited = false;

	/**
	 * Lists keep SDKs in server list order, and the first entry of loginList and payList is the
	 * default target. Maps are keyed by the sdk id from the server params, so a later entry with a
	 * repeated id replaces the earlier one in the map while both stay in the lists.
	 */
	private List<KaiserSdkBase<?>> sdkAll = null; // 全部sdk列表
	private List<IKaiserPay> payList = null; // 有充值方法的sdk列表
	private List<IKaiserLogin> loginList = null; // 有用户系统的登陆的sdk列表
	private List<IKaiserPush> pushList = null; // 有推送方法的sdk列表
	private List<IKaiserVoice> voiceList = null; // 有语音方法的sdk列表
	private List<IKaiserShare> shareList = null; // 有分享方法的sdk列表
	private List<IKaiserOther> otherList = null; // 其它sdk列表
	private Map<Integer, KaiserSdkBase<?>> sdkAllMap = null; // 所支持的sdk列表
	private Map<Integer, IKaiserPay> payMap = null; // 渠道充值方式Map
	private Map<Integer, IKaiserLogin> loginMap = null; // 用户系统Map
	private Map<Integer, IKaiserPush> pushMap = null; // 推送系统Map
	private Map<Integer, IKaiserVoice> voiceMap = null; // 语音系统Map
	private Map<Integer, IKaiserShare> shareMap = null; // 分享系统Map
	private Map<Integer, IKaiserOther> otherMap = null; // 其它系统Map

	/**
	 * Each collects the registered SDK's own getSdkId value in registration order, for
	 * login-capable and pay-capable SDKs respectively.
	 */
	private List<KaiserSdkId> supportPayTypes = null;
	private List<KaiserSdkId> supportLoginTypes = null;

	/**
	 * 初始化代理sdk！进行日志收集初始化 sdkproxy初始化
	 * 
	 * @param mainActivity
	 * @param debug
	 * @param appInfo
	 * @param callback
	 */
	public void init(final Activity mainActivity, boolean debug,
			final KaiserProxyAppInfo appInfo, final IKaiserCallback callback) {
		// Returns at once after doInit has completed; before that the flag is still false.
		if (inited) {
			return;
		}
		_ksChannel.setDebugMode(debug);
		KsLog.i("Proxy SDK Version：" + KsConstants.SDKVersion);

		this.mGameInfo = appInfo;
		mActivity = mainActivity;

		// In non-beta builds SDK setup waits on the APK update check: doInit runs on the UI thread
		// only when the listener reports onDoNotUpdate, so no SDK is loaded if an update goes
		// ahead. In beta builds doInit runs directly on the calling thread.
		if (!KaiserAppMgr.getInstance().IsBeta) {
			KaiserUpdateAPK.getInstance().update(mainActivity,
					new KsUpdateListener() {

						@Override
						public void onDoNotUpdate() {
							mainActivity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									doInit(mainActivity, appInfo, callback);
								}
							});
						}
					});
		} else {
			doInit(mainActivity, appInfo, callback);
		}
	}

	/**
	 * 初始化各sdk
	 * 
	 * @param mainActivity
	 * @param appInfo
	 * @param callback
	 */
	private void doInit(final Activity mainActivity,
			final KaiserProxyAppInfo appInfo, final IKaiserCallback callback) {
		// Starts the analytics factory with the debug-URL flag, the app id and the numeric channel
		// as text, then reports the begin and init events; all of this happens before any SDK is
		// loaded.
		boolean flag = KsConstants.URL_Debug();
		int realChannelValue = KsUtil.getChannel(mainActivity);
		KsLog.i("realChannelValue : " + realChannelValue);

		KaiserBiFactory.getInstance().init(flag, true, mainActivity,
				appInfo.getAppId(), realChannelValue + "", "");

		KaiserReportDotEvent.getInstance().reportEvent(
				KaiserDotParam.SDK_BEGIN_SDK);
		KaiserReportDotEvent.getInstance().reportEvent(
				KaiserDotParam.SDK_INIT);

		// Wraps the game callback: each result goes to the game first and then, for login codes,
		// to the autoLogin listener. A LOGIN_SUC result's data must be a KsUser for the cast to
		// succeed. Pay, share and logout codes reach only the game callback.
		kaiserCallback = new CallbackProxy(mHandler, MSG_KAISER_BACK);
		kaiserCallback.setBackAndReset(new IKaiserCallback() {

			@Override
			public void onCallback(int code, Object data, String msg) {
				if (callback != null) {
					callback.onCallback(code, data, msg);
				}
				// autoLogin的监听也得到登录结果
				if (mLoginListener != null && code == KsConstants.LoginType.LOGIN_SUC) {
					mLoginListener.loginSuccess((KsUser) data);
				} else if (mLoginListener != null && (code == KsConstants.LoginType.LOGIN_FAIL
						|| code == KsConstants.LoginType.LOGIN_CANCEL)) {
					mLoginListener.loginFail(code);
				}
			}
		});

		// sdk参数列表
		List<SdkParamServer> list = KaiserParamMgr.getInstance()
				.getSdkParamList();

		// Every list and map is rebuilt empty before the param list is checked, so later lookups
		// find empty collections rather than null even when the server sent no params.
		sdkAll = new ArrayList<KaiserSdkBase<?>>();
		payList = new ArrayList<IKaiserPay>();
		loginList = new ArrayList<IKaiserLogin>();
		pushList = new ArrayList<IKaiserPush>();
		voiceList = new ArrayList<IKaiserVoice>();
		shareList = new ArrayList<IKaiserShare>();
		otherList = new ArrayList<IKaiserOther>();

		sdkAllMap = new HashMap<Integer, KaiserSdkBase<?>>();
		payMap = new HashMap<Integer, IKaiserPay>();
		loginMap = new HashMap<Integer, IKaiserLogin>();
		pushMap = new HashMap<Integer, IKaiserPush>();
		voiceMap = new HashMap<Integer, IKaiserVoice>();
		shareMap = new HashMap<Integer, IKaiserShare>();
		otherMap = new HashMap<Integer, IKaiserOther>();

		supportPayTypes = new ArrayList<KaiserSdkId>();
		supportLoginTypes = new ArrayList<KaiserSdkId>();

		if (list == null || list.size() == 0) {
			return;
		}

		for (final SdkParamServer item : list) {
			// Entries without a proxy class name are skipped: no instance, map entry or init call
			// is made for them.
			if (StringUtils.isEmpty(item.getSdkParam().getSdkProxyClass())) {
				continue;
			}

			try {
				// Loads the adapter class by name and creates it with its no-argument constructor;
				// the class must extend KaiserSdkBase. Any failure here or in the registration
				// below is posted to CrashReport and logged, and the loop moves on to the next
				// entry. Steps already done for that entry, such as adding it to sdkAll, stay in
				// place.
				Class<?> cla = Class.forName(item.getSdkParam()
						.getSdkProxyClass());
				final KaiserSdkBase<?> baseInst = (KaiserSdkBase<?>) cla
						.newInstance();
				// Callback and raw param string are set before registration and before initBase,
				// so the adapter holds both when its own init runs.
				baseInst.setKaiserCallback(kaiserCallback);
				baseInst.setParam(item.getOrgStr());
				sdkAll.add(baseInst);
				sdkAllMap.put(item.getSdkParam().getSdkId(), baseInst);
				KsLog.d("Sdk id:" + item.getSdkParam().getSdkId() + " succ");

				// 登录类型
				if (baseInst instanceof IKaiserLogin
						&& item.getSdkParam().isNeedType(KsConstants.SdkType.SDK_LOGIN)) {
					baseInst.setSupportLogin(true);
					loginList.add((IKaiserLogin) baseInst);
					supportLoginTypes.add(baseInst.getSdkId());
					loginMap.put(item.getSdkParam().getSdkId(),
							(IKaiserLogin) baseInst);
					KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
							+ " is loginSdk succ");
				}

				// 充值类型
				if (baseInst instanceof IKaiserPay
						&& item.getSdkParam().isNeedType(KsConstants.SdkType.SDK_PAY)) {
					baseInst.setSupportPay(true);
					payList.add((IKaiserPay) baseInst);
					supportPayTypes.add(baseInst.getSdkId());
					payMap.put(item.getSdkParam().getSdkId(),
							(IKaiserPay) baseInst);
					KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
							+ " is paySdk succ");
				}

				// 推送类型
				if (baseInst instanceof IKaiserPush
						&& item.getSdkParam().isNeedType(KsConstants.SdkType.SDK_PUSH)) {
					pushList.add((IKaiserPush) baseInst);
					pushMap.put(item.getSdkParam().getSdkId(),
							(IKaiserPush) baseInst);
					KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
							+ " is pushSdk succ");
				}

				// 语音类型
				if (baseInst instanceof IKaiserVoice
						&& item.getSdkParam().isNeedType(KsConstants.SdkType.SDK_VOICE)) {
					voiceList.add((IKaiserVoice) baseInst);
					voiceMap.put(item.getSdkParam().getSdkId(),
							(IKaiserVoice) baseInst);
					KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
							+ " is voiceSdk succ");
				}

				// 分享类型
				if (baseInst instanceof IKaiserShare
						&& item.getSdkParam().isNeedType(KsConstants.SdkType.SDK_SHARE)) {
					shareList.add((IKaiserShare) baseInst);
					shareMap.put(item.getSdkParam().getSdkId(),
							(IKaiserShare) baseInst);
					KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
							+ " is shareSdk succ");
				}

				// 其它类型
				if (baseInst instanceof IKaiserOther
						&& item.getSdkParam().isNeedType(KsConstants.SdkType.SDK_OTHER)) {
					otherList.add((IKaiserOther) baseInst);
					otherMap.put(item.getSdkParam().getSdkId(),
							(IKaiserOther) baseInst);
					KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
							+ " is otherSdk succ");
				}
				
				// initBase must run on the UI thread; runOnUiThread calls it at once when doInit
				// is already on that thread and queues it otherwise.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						baseInst.initBase();
					}
				});
			} catch (Exception e) {
				CrashReport.postCatchedException(e);
				e.printStackTrace();
				KsLog.d(item.getSdkParam().getSdkAppliClass() + " error");
			}
		}

		inited = true;
	}

	/**
	 * <b>方法说明</b>：登录
	 */
	public void login(LoginListener listener) {
		if (!inited) {
			return;
		}
		KsLog.i("开始登录");
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = new Object[] { listener };
		mHandler.sendMessage(msg);
	}

	/**
	 * <b>方法说明</b>：登录
	 */
	public void login() {
		if (!inited) {
			return;
		}
		KsLog.i("开始登录");
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		mHandler.sendMessage(msg);
	}

	/**
	 * 支付
	 * 
	 * @param payInfo
	 * @param payListener
	 */
	private void pay(KsPayInfo payInfo, PayListener payListener) {
		if (!inited) {
			return;
		}
		Message msg = new Message();
		msg.what = MSG_PAY;
		msg.obj = new Object[] { payInfo, payListener };
		mHandler.sendMessage(msg);
	}

	/**
	 * 使用指定计费方式充值.
	 * 
	 * @param sdkId
	 *            计费方式
	 * @param payInfo
	 *            充值信息
	 */
	public void pay(int sdkId, KsPayInfo payInfo) {
		if (!inited) {
			return;
		}
		Message msg = new Message();
		msg.what = MSG_PAY;
		msg.obj = new Object[] { sdkId, payInfo };
		mHandler.sendMessage(msg);
	}

	/**
	 * 进行充值.
	 * @param payInfo
	 */
	public void pay(KsPayInfo payInfo) {
		if (!inited) {
			return;
		}
		ksPayInfo = payInfo;
		Message msg = new Message();
		msg.what = MSG_PAY;
		msg.obj = new Object[] { 0, payInfo };
		mHandler.sendMessage(msg);
	}

	/**
	 * <b>方法说明</b>：登出
	 */
	public void loginOut() {
		if (!inited) {
			return;
		}
		Message msg = new Message();
		msg.what = MSG_LOGINOUT;
		msg.obj = new Object[] {};
		mHandler.sendMessage(msg);
	}

	/**
	 * 显示用户中心
	 * 
	 * @param activity
	 */
	public void showUserCenter(final Activity activity) {
		if (!inited) {
			return;
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (sdkAll != null && sdkAll.size() > 0) {
					for (KaiserSdkBase<?> base : sdkAll) {
						try {
							if (base.showUserCenter()) {
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * 显示悬浮窗
	 * 
	 * @param activity
	 */
	public void addFloatView(final Activity activity) {
		if (!inited) {
			return;
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (sdkAll != null && sdkAll.size() > 0) {
					for (KaiserSdkBase<?> base : sdkAll) {
						try {
							base.showFloatWin();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * 移除悬浮窗
	 * 
	 * @param activity
	 */
	public void removeFloatView(final Activity activity) {
		if (!inited) {
			return;
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (sdkAll != null && sdkAll.size() > 0) {
					for (KaiserSdkBase<?> base : sdkAll) {
						try {
							base.removeFloatWin();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * 退出游戏，sdk如果有退出窗口就显示窗口
	 * 
	 * @param activity
	 * @return 如果sdk不退出或者不回调游戏退出接口，则返回false，以下继续执行游戏退出程序，如果sdk有回调游戏退出接口，则返回true，不执行以下游戏退出程序
	 */
	public boolean onThirdPartyExit(final Activity activity) {
		KsLog.i("kaiser proxy exit");
		if (!inited) {
			return false;
		}
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					if (base.onExit()) {
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return false;

	}

	/**
	 * <b>方法说明</b>：代理sdk服务器验证登陆结果
	 */
	public void checkLogin(final String requestObj, final KsUser user) {

		// The HTTP check runs on a new thread. The finally block always posts
		// MSG_CHECK_LOGIN_FINISH; if the request threw, result is still "", which the handler
		// turns into LOGIN_FAIL.
		new Thread(new Runnable() {
			@Override
			public void run() {

				String result = "";
				try {
					result = checkLoginTrue(requestObj);
					KsLog.i("响应字符串为：" + result);
				} catch (KaiserException e) {
					CrashReport.postCatchedException(e);
					KsLog.i(e.getMessage());
				} catch (Exception e) {
					CrashReport.postCatchedException(e);
					KsLog.i("登录验证失败");
					e.printStackTrace();
				} finally {
					Message newmsg = new Message();
					newmsg.what = MSG_CHECK_LOGIN_FINISH;
					newmsg.obj = new Object[] { result, user };
					mHandler.sendMessage(newmsg);
				}
			}
		}).start();
	}

	/**
	 * SDK网络验证操作
	 * 
	 * @param requestObj
	 *            请求参数字符串
	 * @return 返回网络验证响应字符串
	 * @throws IOException
	 */
	private String checkLoginTrue(String requestObj) throws IOException {
		// 验证登录
		String url = KsConstants.URL_CHECK_LOGIN;

		// Gathers channel, device and app version fields; the MAC address is sent under both msi
		// and mac, and getPhoneType feeds both phoneType and phoneName.
		String channelId = String.valueOf(KsUtil.getChannel(mActivity));
		String adChannel = Integer.toString(KsUtil.getAdChannel(mActivity));
		String platform = KsConstants.PLATFORM_ANDROID;
		String msi = DeviceUtil.getMacAddress();
		String phoneType = DeviceUtil.getPhoneType();
		String netType = DeviceUtil.getNetWorkType();
		String versionCode = KsUtil.getVersionCode(mActivity);
		String phoneName = DeviceUtil.getPhoneType();
		String versionName = KsUtil.getVersionName(mActivity);

		String androidId = DeviceUtil.getAndroidID(mActivity);
		String packType = "kaiser";

		// treemap自动按键值排序
		TreeMap<String, String> map = new TreeMap<String, String>();
		// TreeMap keeps keys in natural String order, and that order sets the layout of the signed
		// string. The keys sort as adchal, android_id, appId, br, channelId, content, device_id,
		// dn, game_version, imei, mac, msi, netType, operators, pack_type, phoneName, phoneType,
		// platform, ppi, sdk_version, sv, versionCode.
		map.put("appId", mGameInfo.getAppId());
		map.put("channelId", channelId);
		map.put("adchal", adChannel);
		map.put("platform", platform);
		map.put("content", requestObj);
		map.put("msi", msi);
		map.put("phoneType", phoneType);
		map.put("netType", netType);
		map.put("versionCode", versionCode);
		map.put("phoneName", phoneName);

		map.put("dn", Build.MODEL);
		map.put("ppi", DeviceUtil.getDisplay(mActivity));
		map.put("br", Build.BRAND);
		map.put("sv", Build.VERSION.RELEASE);
		map.put("android_id", androidId);
		map.put("mac", msi);
		map.put("pack_type", packType);
		map.put("game_version", versionName);
		map.put("operators", DeviceUtil.getOperators(getInstance().getCtx()));
		map.put("device_id", DeviceUtil.getDeviceId(getInstance().getCtx()));
		map.put("sdk_version", KsConstants.SDKVersion);
		map.put("imei", DeviceUtil.getLocalDeviceId(getInstance().getCtx()));

		// Each entry, including the last, gets a trailing "&", and the app key follows straight
		// after it with no key name. For example, entries a=1 and b=2 with key K hash "a=1&b=2&K".
		// A null value is written as the text "null". sign is added after hashing, so it is not
		// part of its own input.
		String str = "";
		for (Map.Entry<String, String> entry : map.entrySet()) {

			str += entry.getKey() + "=" + entry.getValue() + "&";
		}

		KsLog.i("待签名字符串：" + str);
		str += mGameInfo.getAppKey();
		String sign = Md5Util.getMd5(str);
		map.put("sign", sign);

		KsLog.i("待签名字符串url：" + url);

		// Posts all fields plus sign and returns the response string to checkLogin; an IOException
		// propagates to checkLogin's catch.
		return HttpUtil.doHttpPost(map, url);
	}

	/**
	 * 游戏准备向渠道提交游戏信息
	 */
	public void submitGameInfo(GameInfo gameInfo) {
		if (!inited) {
			return;
		}

		KsLog.i("游戏准备向渠道提交游戏信息:" + gameInfo.toString());

		Message msg = new Message();
		msg.what = MSG_SUBMIT_GAMEINFO;
		msg.obj = new Object[] { gameInfo };
		mHandler.sendMessage(msg);
	}

	/**
	 * 获取登陆的其它参数
	 * 
	 * @return
	 */
	public String getLoginOtherParam() {
		return loginOtherParam;
	}

	/**
	 * 获取其它充值参数
	 * 
	 * @return
	 */
	public String getPayOtherParam() {
		return payOtherParam;
	}

	/**
	 * 获取游戏信息对象
	 * 
	 * @return
	 */
	public KaiserProxyAppInfo getGameInfo() {
		return mGameInfo;
	}

	/**
	 * 所有操作进行统一操作回调布置
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Object[] objs = null;
			// objs stays null when obj is not an array, as for the listener-less login.
			if (msg.obj instanceof Object[]) {
				objs = (Object[]) msg.obj;
			}
			switch (msg.what) {
			case MSG_INIT:
				break;
			// Every share SDK receives the request, and one that throws does not stop the rest or
			// produce a callback. Only an empty share list reports SHARE_FAIL.
			case MSG_SHARE: {
				int sdkId = (Integer) objs[0];
				KsShareProxyInfo shareInfo = (KsShareProxyInfo) objs[1];
				try {
					if (shareList.size() <= 0) {
						throw new KaiserException("分享类型SDK列表为空");
					}
					for (IKaiserShare base : shareList) {
						try {
							base.share(sdkId, shareInfo);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					CrashReport.postCatchedException(e);
					kaiserCallback.onCallback(KsConstants.ShareType.SHARE_FAIL, null, e.getMessage());
				}
				break;
			}
			// Posted by CallbackProxy itself, which was given this Handler and code in doInit.
			case MSG_KAISER_BACK:
				kaiserCallback.reSendCallback();
				break;
			// Only the first registered login SDK is asked to log in. Reporting LOGIN_FAIL here
			// also reaches the listener just stored, since the wrapper callback forwards fail
			// codes to it.
			case MSG_LOGIN:
				mLoginListener = objs == null ? null : (LoginListener) objs[0];
				try {
					if (loginList.size() <= 0) {
						throw new KaiserException("不支持此种登录方式");
					}

					KsLog.d("LOGIN Start");
					KaiserReportDotEvent.getInstance().reportEvent(
							KaiserDotParam.SDK_LOGIN_START);
					loginList.get(0).login();
				} catch (Exception e) {
					CrashReport.postCatchedException(e);
					KsLog.i("登录失败:" + e.getMessage());
					kaiserCallback.onCallback(KsConstants.LoginType.LOGIN_FAIL,
							null, e.getMessage());
				}
				break;
			// payClass 0 means the first SDK in payList; any other value must be a sdk id key in
			// payMap. For example, pay(5, info) with no pay SDK registered under 5 throws, and
			// PAY_FAIL is reported with the not-supported message without starting a request.
			case MSG_PAY: {
				int payClass = (Integer) objs[0];
				final KsPayInfo payInfo = (KsPayInfo) objs[1];
				try {
					if (payList.size() <= 0) {
						throw new KaiserException("支持支付类型SDK列表为空");
					}

					IKaiserPay payTemp = null;
					if (payClass == 0) {
						payTemp = payList.get(0);
					} else {
						if (payMap.containsKey(payClass)) {
							payTemp = payMap.get(payClass);
						} else {
							throw new KaiserException("抱歉不支持此种充值方式["
									+ payClass + "]");
						}
					}

					curPaySdkId = payTemp.getSdkId();
					KaiserReportDotEvent.getInstance().reportEvent(
							KaiserDotParam.SDK_PAY_START);

					final IKaiserPay payInst = payTemp;
					final KaiserSdkBase<?> baseInst = (KaiserSdkBase<?>) payInst;

					// Pre-ordering does network I/O, so it runs off the handler thread. On success
					// it posts MSG_PRE_PAY_FINISH back to mHandler; on failure it reports PAY_FAIL
					// through the UI thread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							// Stays an empty map until the params are signed, so a failure before
							// that point reports an empty parameter map with the failure event.
							Map<String, String> dotParsms = new HashMap<String, String>();
							try {
								KaiserReportDotEvent.getInstance()
										.reportEvent(
												KaiserDotParam.SDK_PAY_PRE_ORDER_START);
								// The SDK's extra pre-pay fields, serialised with
								// JSON.toJSONString into third_channel_ext; a null map leaves that
								// field empty.
								Map<String, String> otherPay = payInst
										.prePayOtherParam();

								String third_channel_ext = "";
								if (otherPay != null) {
									third_channel_ext = JSON
											.toJSONString(otherPay);
								}

								// Stores on payInfo the pay item that the SDK's params return from
								// findFixPayInfo for the product id as text; this is the same
								// payInfo object later passed to the SDK's pay.
								payInfo.setSdkFixPayItem(baseInst.getParam()
										.findFixPayInfo(
												payInfo.getProductId() + ""));

								payInst.prePayOtherParam();
								String appId = mGameInfo.getAppId();
								String appKey = mGameInfo.getAppKey();
								String operators = DeviceUtil.getOperators(mActivity);
								String androidId = DeviceUtil.getAndroidID(mActivity);
								String mac = DeviceUtil.getMacAddress();
								String packType = "kaiser";
								String gaming_version = CommonUtil.getVersionName(mActivity);
								String sid = payInfo.getServer_id();
								String payChannel = payClass + "";

								String uid = payInfo.getUid();
								String rid = payInfo.getRid();
								String roleName = payInfo.getRoleName();
								String roleLevel = payInfo.getLevel();

								String server = payInfo.getServer_id();

								
								String server_name = payInfo.getServerName();
								
								int channel = KsUtil.getChannel(mActivity);

								int adChannel = KsUtil.getAdChannel(mActivity);
								String cp_orderno = payInfo.getOrderNo();
								int amount = payInfo.getPrice();
								String project = payInfo.getProductName();
								String desc = payInfo.getDesc();
								String productId = payInfo.getProductId();
								String platform = KsConstants.PLATFORM_ANDROID;
								String dn = Build.MODEL;
								String ppi = DeviceUtil.getDisplay(mActivity);
								String br = Build.BRAND;
								String sv = Build.VERSION.RELEASE; // 系统版本

								String net = DeviceUtil.getNetWorkType(); // 上网方式
								String version_name = DeviceUtil
										.getVerName(mActivity);
								String version_code = DeviceUtil
										.getVerCode(mActivity);

								String ext_info = payInfo.getExtraInfo();

								// Unlike checkLoginTrue this uses a HashMap, so any key ordering
								// in the signed string has to come from KsUtil.parseMapToString.
								Map<String, String> params = new HashMap<String, String>();
								params.put("appid", appId);
								// Without a verified login these three user fields are left out
								// entirely rather than sent empty.
								if (mUser != null) {
									params.put("username", mUser.getUserName());
									params.put("kaiser_uid", mUser.getUid());
									params.put("channel_uid", mUser.getChannelUid());
								}
								params.put("operators", operators);
								params.put("android_id", androidId);
								params.put("mac", mac);
								params.put("pack_type", packType);
								params.put("game_version", gaming_version);
								params.put("game_server", sid);
								// payClass is the value MSG_PAY received, so a default pay sends
								// "0" here rather than the chosen SDK's id.
								params.put("pay_channel_id", payChannel);

								params.put("uid", uid);
								params.put("rid", rid);
								params.put("role_name", roleName);

								params.put("level", roleLevel);
								params.put("server_id", server);
								params.put("server_name", server_name);
								params.put("channel", Integer.toString(channel));
								params.put("adchal",
										Integer.toString(adChannel));
								params.put("cp_orderno", cp_orderno);

								params.put("price", String.valueOf(amount));
								params.put("project", project);
								params.put("desc", desc);
								params.put("productid", productId);

								params.put("platform", platform);
								params.put("msi", DeviceUtil.getMacAddress());

								params.put("dn", dn);
								params.put("ppi", ppi);
								params.put("br", br);
								params.put("sv", sv);
								params.put("net", net);
								params.put("ver_name", version_name);
								params.put("ver_code", version_code);
								params.put("ext_info", ext_info);
								params.put("third_channel_ext",
										third_channel_ext);

								params.put("device_id", DeviceUtil.getDeviceId(getInstance()
										.getCtx()));
								params.put("sdk_version",
										KsConstants.SDKVersion);
								params.put("imei", DeviceUtil.getLocalDeviceId(getInstance().getCtx()));
								
								
								// sign
								String signValue = KsUtil
										.parseMapToString(params);

								signValue = signValue + "&" + appKey;
								signValue = Md5Util.getMd5(signValue);
								params.put("sign", signValue);
								dotParsms = params;

								KsLog.i("预下单请求参数:" + params.toString());
								String checkResult = HttpUtil.doHttpPost(params,
										KsConstants.URL_REQUST_ORDER);
								KsLog.i("支付响应字符串为：" + checkResult);
								Message newmsg = new Message();
								newmsg.what = MSG_PRE_PAY_FINISH;
								// Carries payClass, the SDK instance, the raw response and payInfo
								// in that order; MSG_PRE_PAY_FINISH acts only when all four are
								// present.
								newmsg.obj = new Object[] { payClass, payInst,
										checkResult, payInfo };
								mHandler.sendMessage(newmsg);
							} catch (Exception e) {
								e.printStackTrace();
								CrashReport.postCatchedException(e);
								KsLog.i("预下单失败" + e.getMessage());

								HashMap<String, String> hs = new HashMap<String, String>();
								hs.put("SDK_PAY_PRE_ORDER_START_FAIL", e.getMessage());
								hs.put("预下单请求参数:", dotParsms.toString());
								KaiserReportDotEvent.getInstance()
										.reportEventMap(
												KaiserDotParam.SDK_PAY_PRE_ORDER_START_FAIL,
												hs);
								// This code runs on the worker thread, so the failure callback is
								// sent through runOnUiThread.
								mActivity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										kaiserCallback
												.onCallback(
														KsConstants.PayType.PAY_FAIL,
														null, "预下单失败");
									}
								});
							}
						}
					}).start();
				} catch (Exception e) {
					// Catches failures on the handler thread, such as an empty pay list or an
					// unknown sdk id. Both the game callback and a failure event are sent, and no
					// request is made.
					CrashReport.postCatchedException(e);
					KsLog.i("预下单失败:" + e.getMessage());
					kaiserCallback.onCallback(
							KsConstants.PayType.PAY_FAIL, null,
							e.getMessage());
					HashMap<String, String> hs = new HashMap<String, String>();
					hs.put("SDK_PAY_PRE_ORDER_START_FAIL", e.getMessage());
					KaiserReportDotEvent.getInstance().reportEventMap(
							KaiserDotParam.SDK_PAY_PRE_ORDER_START_FAIL, hs);
				}
				break;
			}
			// Turns the server reply into a verified user. An empty reply (the request failed) or
			// a missing user gives LOGIN_FAIL. Otherwise code must equal ResultCode.SUC, and the
			// reply's uid and openId overwrite the SDK-supplied user's fields before it becomes
			// mUser.
			case MSG_CHECK_LOGIN_FINISH:
				if (objs == null || objs.length < 2) {
					kaiserCallback
							.onCallback(KsConstants.LoginType.LOGIN_FAIL, null,
									"登录验证失败");
					return;
				}
				String checkResult = (String) objs[0];
				KsUser tempUser = (KsUser) objs[1];
				// mUser is replaced only by a user that the check has verified.
				try {

					if (TextUtils.isEmpty(checkResult) || tempUser == null) {
						kaiserCallback.onCallback(
								KsConstants.LoginType.LOGIN_FAIL, null,
								"登录验证失败");
						return;
					}
					KaiserReportDotEvent.getInstance().reportEvent(
							KaiserDotParam.SDK_CAHNNEL_CHECK_LOGIN);
					// A reply that is not valid JSON, or lacks code, openId or uid, throws
					// JSONException and lands in the generic catch, which reports LOGIN_FAIL with
					// the parser message instead of the constant text.
					JSONObject obj = new JSONObject(checkResult);
					int tempCode = obj.getInt("code");

					if (tempCode != KsConstants.ResultCode.SUC) {
						throw new KaiserException("登录验证失败:" + checkResult);
					}
					String openId = obj.getString("openId");
					String uId = obj.getString("uid");
					tempUser.setUid(uId);
					tempUser.setOpenId(openId);
					mUser = tempUser;
					if (!TextUtils.isEmpty(tempUser.getToken())) {
						kaiserToken = tempUser.getToken();
					}

					if (!obj.isNull("ext")) {
						loginOtherParam = obj.getString("ext");
					}
					// The analytics login is recorded with the verified uid before the success
					// callback goes out.
					KaiserBiFactory.getInstance().login(uId, 1, "");
					kaiserCallback.onCallback(
							KsConstants.LoginType.LOGIN_SUC, tempUser,
							"登录成功");
					KaiserReportDotEvent.getInstance().reportEvent(
							KaiserDotParam.SDK_CAHNNEL_CHECK_LOGIN_OK);

				} catch (KaiserException e) {
					// A code other than SUC takes this branch; the game gets the constant failure
					// text, not the server's reply.
					kaiserCallback
							.onCallback(KsConstants.LoginType.LOGIN_FAIL, null,
									"登录验证失败");
					KaiserReportDotEvent.getInstance().reportEvent(
							KaiserDotParam.SDK_CAHNNEL_CHECK_LOGIN_FAIL);
					CrashReport.postCatchedException(e);
				} catch (Exception e) {
					CrashReport.postCatchedException(e);
					KsLog.i("登录验证失败:" + e.getMessage());
					kaiserCallback.onCallback(KsConstants.LoginType.LOGIN_FAIL,
							null, e.getMessage());

					HashMap<String, String> hs = new HashMap<String, String>();
					hs.put("SDK_CAHNNEL_CHECK_LOGIN_FAIL", e.getMessage());
					KaiserReportDotEvent.getInstance().reportEventMap(
							KaiserDotParam.SDK_CAHNNEL_CHECK_LOGIN_FAIL, hs);

				}
				break;
			// Finishes a pay after the pre-order reply. An empty reply gives PAY_FAIL, and a code
			// other than SUC gives PAY_FAIL with the server's msg. On success the server's orderno
			// replaces payInfo's order number before the SDK's pay is called, and other_param is
			// kept for getPayOtherParam.
			case MSG_PRE_PAY_FINISH:
				if (objs != null && objs.length >= 4) {
					int payClass = (Integer) objs[0];
					final IKaiserPay payInst = (IKaiserPay) objs[1];
					String resultPre = (String) objs[2];
					KsPayInfo payInfo = (KsPayInfo) objs[3];
					try {

						if (TextUtils.isEmpty(resultPre)) {
							kaiserCallback
									.onCallback(
											KsConstants.PayType.PAY_FAIL,
											null, "预下单失败");
							return;
						}

						JSONObject obj = new JSONObject(resultPre);
						int tempCode = obj.getInt("code");
						if (tempCode != KsConstants.ResultCode.SUC) {
							kaiserCallback
									.onCallback(
											KsConstants.PayType.PAY_FAIL,
											null, obj.getString("msg"));
							return;
						}
						KaiserReportDotEvent.getInstance().reportEvent(
								KaiserDotParam.SDK_PAY_PRE_ORDER_START_OK);
						// A reply missing orderno or other_param throws here, after the OK event
						// was already reported, and the catch below sends PAY_FAIL.
						String orderno = obj.getString("orderno");
						payOtherParam = obj.getString("other_param");

						payInfo.setOrderNo(orderno);
						payInst.pay(payInfo);
					} catch (Exception e) {
						CrashReport.postCatchedException(e);
						KsLog.i("支付失败:" + e.getMessage());
						e.printStackTrace();

						kaiserCallback.onCallback(
								KsConstants.PayType.PAY_FAIL, null,
								"预下单失败");

						HashMap<String, String> hs = new HashMap<String, String>();
						hs.put("SDK_PAY_PRE_ORDER_START_FAIL", e.getMessage());
						hs.put("预下单请求参数:", resultPre);
						KaiserReportDotEvent.getInstance()
								.reportEventMap(
										KaiserDotParam.SDK_PAY_PRE_ORDER_START_FAIL,
										hs);
					}
				} else {
					kaiserCallback.onCallback(
							KsConstants.PayType.PAY_FAIL, null, "预下单失败");
				}
				break;
			// Only the first login SDK handles logout, and it must report supportLogout; both
			// refusals and unexpected exceptions come back as OUT_FAIL.
			case MSG_LOGINOUT:
				try {
					if (loginList.size() <= 0) {
						throw new KaiserException("无用户SDK");
					}
					if (!loginList.get(0).supportLogout()) {
						throw new KaiserException("暂不支持登出操作");
					}
					loginList.get(0).logout();
				} catch (KaiserException e) {
					CrashReport.postCatchedException(e);
					KsLog.i("登出操作失败:" + e.getMessage());
					kaiserCallback.onCallback(KsConstants.LoginOutType.OUT_FAIL,
							null, e.getMessage());
				} catch (Exception e) {
					CrashReport.postCatchedException(e);
					KsLog.i("登出操作失败:" + e.getMessage());
					e.printStackTrace();
					kaiserCallback.onCallback(KsConstants.LoginOutType.OUT_FAIL,
							null, e.getMessage());
				}
				break;
			case MSG_SUBMIT_GAMEINFO: {
				GameInfo gameInfo = (GameInfo) objs[0];
				try {
					if (loginList.size() <= 0 || !loginList.get(0).supportSubmitGameInfo()) {
						throw new KaiserException("暂不支持数据提交");
					}
					if (gameInfo == null) {
						throw new KaiserException("数据提交传入gameInfo不能为null");
					}
					loginList.get(0).submitGameInfo(gameInfo);
				} catch (Exception e) {
					CrashReport.postCatchedException(e);
					KsLog.i("数据提交操作失败:" + e.getMessage());
					e.printStackTrace();
				}
				break;
			}
			default:
				break;

			}
		}
	};

	/**
	 * Looks the SDK up in sdkAllMap, which holds every loaded SDK whatever its capability. Returns
	 * null before init, for an unknown id, or when the SDK throws.
	 */
	public Object other(int sdkId, Object param) {
		if (!inited) {
			return null;
		}
		try {
			KaiserSdkBase<?> sdk = sdkAllMap.get(sdkId);
			if (sdk == null) {
				return null;
			}

			return sdk.other(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first voice SDK's answer; the loop moves to the next SDK only when one throws,
	 * and returns false when all throw. The boolean voice methods below follow the same pattern.
	 */
	public boolean initVoiceEngine(String openId, int mode) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 initVoiceEngine");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.initVoiceEngine(openId, mode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean enterVoiceRoom(String roomName, int roomType, int roleId) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 enterVoiceRoom");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.enterVoiceRoom(roomName, roomType, roleId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean openOrCloseVoiceMic(boolean open) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 openOrCloseVoiceMic");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.openOrCloseVoiceMic(open);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean openOrCloseVoiceSpeaker(boolean open) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 openOrCloseVoiceSpeaker");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.openOrCloseVoiceSpeaker(open);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean quitVoiceRoom(String roomName) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 quitVoiceRoom");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.quitVoiceRoom(roomName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean changeMode(int mode) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 changeMode");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.changeMode(mode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean startRecord() {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 startRecord");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.startRecord();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean stopRecord() {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 stopRecord");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.stopRecord();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Unlike the boolean voice calls, every voice SDK receives the upload with the same callback,
	 * and one that throws does not stop the rest.
	 */
	public void uploadRecord(IKaiserCallback callback) {
		if (!inited) {
			return;
		}
		KsLog.i("凯撒 uploadRecord");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				base.uploadRecord(callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public boolean playRecord(String recordId) {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 playRecord");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.playRecord(recordId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean stopPlayRecord() {
		if (!inited) {
			return false;
		}
		KsLog.i("凯撒 stopPlayRecord");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return false;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				return base.stopPlayRecord();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Also sent to every voice SDK rather than just the first, with the same record id and
	 * callback.
	 */
	public void translateRecord(String recordId, IKaiserCallback callback) {
		if (!inited) {
			return;
		}
		KsLog.i("凯撒 translateRecord");
		if (voiceList.size() <= 0) {
			Log.e("KaiserProxy", "语音类型SDK列表为空");
			return;
		}
		for (IKaiserVoice base : voiceList) {
			try {
				base.translateRecord(recordId, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * shareType is packed where MSG_SHARE reads its sdkId, and is passed unchanged to each share
	 * SDK's share.
	 */
	public void share(int shareType, KsShareProxyInfo shareInfo) {
		if (!inited) {
			return;
		}

		Message newmsg = new Message();
		newmsg.what = MSG_SHARE;
		newmsg.obj = new Object[] { shareType, shareInfo };
		mHandler.sendMessage(newmsg);

	}

	/**
	 * 用户进入客服
	 */
	public void startKfService(KsKfGameInfo gameUser) {
		if (!inited) {
			return;
		}
		if (otherList.size() <= 0) {
			Log.e("KaiserProxy", "Other SDK列表为空");
			return;
		}
		if (gameUser != null) {
			gameUser.setAppId(KaiserMgr.getInstance().getGameInfo().getAppId());
			gameUser.setSdkUid(getUidFromLoginOtherParam());

			for (IKaiserOther base : otherList) {
				try {
					base.startKfService(gameUser);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.e("KaiserProxy", "传入KfGameInfo对象为空");
		}
	}

	/**
	 * 调用玩家圈
	 */
	public void startWsqService() {
		if (!inited) {
			return;
		}
		if (otherList.size() <= 0) {
			Log.e("KaiserProxy", "Other SDK列表为空");
			return;
		}
		for (IKaiserOther base : otherList) {
			try {
				base.startWSQService(KaiserMgr.getInstance().getGameInfo()
						.getAppId(), getUidFromLoginOtherParam(), kaiserToken);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Parses loginOtherParam as JSON and returns its sdk_uid; for example, ext {"sdk_uid":"42"}
	 * gives "42". An empty ext, a reply without sdk_uid, or malformed JSON all give "" because the
	 * JSONException is caught.
	 */
	private String getUidFromLoginOtherParam() {
		String uid = "";
		try {
			String ext = KaiserMgr.getInstance().getLoginOtherParam();
			if (!TextUtils.isEmpty(ext)) {
				JSONObject js = new JSONObject(ext);
				uid = js.getString("sdk_uid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return uid;
	}

	/**
	 * Lifecycle forwarding is not guarded by inited; before doInit sdkAll is null and nothing is
	 * called. Each SDK gets the event in load order, and one that throws does not stop the rest;
	 * the lifecycle methods below share this pattern.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		KsLog.i("凯撒 onActivityResult");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onActivityResult(requestCode, resultCode, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Analytics is told about the resume before the SDKs, even when no SDK is loaded.
	 */
	public void onResume() {
		KsLog.i("凯撒 onResume");
		KaiserBiFactory.getInstance().onResume();
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * As in onResume, analytics hears of the pause first, then each SDK in load order.
	 */
	public void onPause() {
		KsLog.i("凯撒 onPause");
		KaiserBiFactory.getInstance().onPause();
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onPause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onNewIntent(Intent intent) {
		KsLog.i("凯撒 onNewIntent");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onNewIntent(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only forwards the event: no list, user, token or init flag is cleared, so a later init call
	 * on this singleton returns at once.
	 */
	public void onDestroy() {
		KsLog.i("凯撒 onDestroy");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onDestroy();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onRestart() {
		KsLog.i("凯撒 onRestart");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onRestart();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onStop() {
		KsLog.i("凯撒 onStop");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onStop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onStart() {
		KsLog.i("凯撒 onStart");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onStart();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Passes the same Configuration object to each SDK in load order.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		KsLog.i("凯撒 onConfigurationChanged");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onConfigurationChanged(newConfig);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Forwarded in load order like the lifecycle events above, and also runs before init without
	 * effect.
	 */
	public void onAttachedToWindow() {
		KsLog.i("凯撒 onAttachedToWindow");
		if (sdkAll != null && sdkAll.size() > 0) {
			for (KaiserSdkBase<?> base : sdkAll) {
				try {
					base.onAttachedToWindow();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
