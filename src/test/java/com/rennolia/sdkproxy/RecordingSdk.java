/*
 * A fake channel SDK that takes the voice, share, other and push roles on top of KaiserSdkBase.
 * Each method appends a short line to the static calls list, and methods that return boolean
 * return true, so SdkDispatchTest can compare the exact list of what KaiserMgr forwarded and in
 * what order. The list is static, so tests read it without a reference to the instance. It is
 * shared across tests, so each test clears it first.
 */
package com.rennolia.sdkproxy;

import com.rennolia.sdkproxy.base.KaiserSdkBase;
import com.rennolia.sdkproxy.bean.KsKfGameInfo;
import com.rennolia.sdkproxy.bean.KsShareProxyInfo;
import com.rennolia.sdkproxy.face.IKaiserCallback;
import com.rennolia.sdkproxy.face.IKaiserOther;
import com.rennolia.sdkproxy.face.IKaiserPush;
import com.rennolia.sdkproxy.face.IKaiserShare;
import com.rennolia.sdkproxy.face.IKaiserVoice;
import com.rennolia.sdkproxy.param.SdkParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A channel SDK of every other type that a kaiser.json can name; it notes each call it gets. */
public class RecordingSdk extends KaiserSdkBase<SdkParam>
        implements IKaiserVoice, IKaiserShare, IKaiserOther, IKaiserPush {
    /**
     * Static and never cleared here; CopyOnWriteArrayList lets calls be appended from any thread
     * while a test reads the list.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Always returns true, so the boolean methods can return note(...) and callers see success.
     */
    private boolean note(String call) {
        calls.add(call);
        return true;
    }

    @Override public Class<SdkParam> getParamClass() { return SdkParam.class; }
    @Override public void initBase() { note("initBase"); }
    /**
     * The returned value lets a test see the result of other, e.g. param "x" gives "done x".
     */
    @Override public Object other(Object param) { note("other " + param); return "done " + param; }
    @Override public void showFloatWin() { note("showFloatWin"); }
    @Override public void removeFloatWin() { note("removeFloatWin"); }
    @Override public boolean showUserCenter() { return note("showUserCenter"); }
    @Override public void onResume() { note("onResume"); }
    @Override public void onPause() { note("onPause"); }
    @Override public void onStop() { note("onStop"); }
    @Override public boolean initVoiceEngine(String appid, int languageIndex) { return note("initVoiceEngine " + appid); }
    @Override public boolean changeMode(int mode) { return note("changeMode " + mode); }
    @Override public boolean startRecord() { return note("startRecord"); }
    @Override public boolean stopRecord() { return note("stopRecord"); }
    /**
     * Neither uploadRecord nor translateRecord calls its callback, so the game's Results gets
     * nothing from them.
     */
    @Override public void uploadRecord(IKaiserCallback callback) { note("uploadRecord"); }
    @Override public boolean playRecord(String file) { return note("playRecord " + file); }
    @Override public boolean stopPlayRecord() { return note("stopPlayRecord"); }
    @Override public void translateRecord(String url, IKaiserCallback callback) { note("translateRecord " + url); }
    @Override public boolean enterVoiceRoom(String roomId, int role, int language) { return note("enterVoiceRoom " + roomId); }
    @Override public boolean openOrCloseVoiceMic(boolean open) { return note("mic " + open); }
    @Override public boolean openOrCloseVoiceSpeaker(boolean open) { return note("speaker " + open); }
    @Override public boolean quitVoiceRoom(String roomId) { return note("quitVoiceRoom " + roomId); }
    @Override public void share(int type, KsShareProxyInfo info) { note("share " + type); }
    /**
     * Records the app id and sdk uid found in the KsKfGameInfo, which shows what the caller filled
     * in before handing it over.
     */
    @Override public void startKfService(KsKfGameInfo info) { note("kf " + info.getAppId() + " " + info.getSdkUid()); }
    @Override public void startWSQService(String appId, String sdkUid, String token) { note("wsq " + appId + " " + sdkUid + " " + token); }
}
