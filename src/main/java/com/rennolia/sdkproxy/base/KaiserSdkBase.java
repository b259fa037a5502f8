/*
 * Base class for one third-party SDK adapter, combining a JSON-parsed parameter object, the
 * logged-in user id, capability flags and a CallbackProxy the adapter reports through. Callers
 * must invoke setParam before getParam or getSdkId, and setKaiserCallback before the adapter needs
 * to report results. Activity lifecycle, floating-window, user-centre and exit hooks are empty or
 * false defaults for subclasses to override.
 */
package com.rennolia.sdkproxy.base;

import android.content.Intent;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSON;
import com.rennolia.sdkproxy.bean.KaiserSdkId;
import com.rennolia.sdkproxy.face.IKaiserBase;
import com.rennolia.sdkproxy.mgr.CallbackProxy;
import com.rennolia.sdkproxy.param.SdkParam;

import java.util.ArrayList;

public abstract class KaiserSdkBase<T extends SdkParam> implements IKaiserBase {

    private T param;
    private String userId;
    /**
     * Both capability flags start false and stay false unless the subclass or its creator sets
     * them.
     */
    private boolean supportPay = false;
    private boolean supportLogin = false;



    public T getParam(){
        return param;
    }
    public abstract Class<T> getParamClass();
    /**
     * Parses the JSON into the subclass's parameter type; a missing fixPayInfoList is replaced
     * with an empty list so later code can iterate it without a null check.
     */
    public void setParam(String param) {
        this.param = JSON.parseObject(param,getParamClass());
        if(this.param.getFixPayInfoList()==null){
            this.param.setFixPayInfoList(new ArrayList<>());
        }
    }
    /**
     * Protected so only the adapter itself, typically after its SDK login succeeds, records the
     * user id; getUserId returns null before that.
     */
    protected void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    @Override
    public KaiserSdkId getSdkId() {
        return new KaiserSdkId(getParam().getSdkId(), getParam().getShowName());
    }
    public boolean isSupportPay() {
        return supportPay;
    }

    public void setSupportPay(boolean supportPay) {
        this.supportPay = supportPay;
    }

    public boolean isSupportLogin() {
        return supportLogin;
    }

    public void setSupportLogin(boolean supportLogin) {
        this.supportLogin = supportLogin;
    }


    /**
     * Open-ended extension point; the default ignores its argument and returns null.
     */
    public Object other(Object param) {
        return null;
    }

    private CallbackProxy kaiserCallback;
    public CallbackProxy getKaiserCallback() {
        return kaiserCallback;
    }
    public void setKaiserCallback(CallbackProxy kaiserCallback) {
        this.kaiserCallback = kaiserCallback;
    }

    /**
     * Default reports false; an adapter returns true from its override when it handles exit
     * itself.
     */
    public boolean onExit() {
        return false;
    }

    public void showFloatWin() {

    }
    public void removeFloatWin() {

    }
    /**
     * Default false means this adapter has no user centre to show.
     */
    public boolean showUserCenter() {
        return false;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onDestroy() {

    }

    public void onRestart() {

    }

    public void onStop() {

    }

    public void onStart() {

    }

    public void onAttachedToWindow() {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

}
