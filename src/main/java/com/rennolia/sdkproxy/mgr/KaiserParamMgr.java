/*
 * Lazily built singleton that loads the channel configuration JSON from the app's assets, or
 * builds a debug configuration when none is found. It hands the resulting config object to
 * KaiserMgr. It then splits the config's channel-detail array into per-SDK entries, which
 * KaiserAppMgr reads through getSdkParamList.
 */
package com.rennolia.sdkproxy.mgr;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.ksutil.FileUtil;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.param.JsonToClient;
import com.rennolia.sdkproxy.param.SdkParam;
import com.rennolia.sdkproxy.param.SdkParamServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK的参数管理器
 */
public class KaiserParamMgr {

    private static KaiserParamMgr instance;

    public static KaiserParamMgr getInstance() {
        if (instance == null) {
            instance = new KaiserParamMgr();
        }
        return instance;
    }

    /**配置文件的json字符串*/
    private String orgJsonStr = null;
    /**解析配置的sdk的参数*/
    private List<SdkParamServer> sdkParamList = null;
    /**
     * 初始化配置
     */
    public void initKaiserJson(Application app) {
        try{
            // The asset text is read once and cached. Later calls reparse the cached string and
            // rebuild the list from scratch.
            if (TextUtils.isEmpty(orgJsonStr)) {
                orgJsonStr = FileUtil.getFromAssets(app.getAssets(), KsConstants.PARAM_CONFIG_FILE);
            }

            // 从本地配置文件解析 JTC
            JsonToClient jtc = new JsonToClient();
            // A successful parse replaces the default-constructed object that was just created.
            if(!TextUtils.isEmpty(orgJsonStr)){
                jtc = JSON.parseObject(orgJsonStr, JsonToClient.class);
            } else{
                KsLog.d("读取debug渠道参数");
                jtc.setBuglyAppId("11111111111");
                jtc.setChannel("debug");
                jtc.setHostUrl("http://pay.sdkhost.example/");
                jtc.setScreenOrientation(0);
                jtc.setVersion("1.0");
                JSONArray jsonArr = new JSONArray();
                JSONObject json = new JSONObject();
                json.put("sdkId", "0");
                json.put("showName","Kaiser Debug Channel");
                json.put("sdkProxyClass",KsConstants.KS_DEBUGPROXY_NAME);
                json.put("sdkAppliClass",KsConstants.KS_DEBUGAPP_NAME);
                json.put("version","1.0");
                json.put("inVer","1");
                json.put("needType","1,2");
                jsonArr.put(json);
                jtc.setChDetailJson(jsonArr.toString());
            }

            KaiserMgr.getInstance().setJtc(jtc);

            KsLog.d("jtc.getChDetailJson():"+jtc.getChDetailJson());
            // The detail field is a JSON array whose elements come back as strings. For the debug
            // case, the one-object array gives a list holding a single string with that object's
            // text.
            List<String> list = JSON.parseArray(jtc.getChDetailJson(), String.class);

            sdkParamList = new ArrayList<SdkParamServer>();

            for (String string : list) {
                // Each entry keeps its original JSON text, which is later handed to its
                // application hook, alongside the parsed bean.
                SdkParamServer sdk = new SdkParamServer();
                sdk.setOrgStr(string);
                sdk.setSdkParam(JSON.parseObject(string, SdkParam.class));
                sdkParamList.add(sdk);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace(); KsLog.i("读取配置文件失败。。。");
        }

        // A failure partway through leaves whatever list was built so far. If none was ever built,
        // an empty list is set, so getSdkParamList never returns null after this call.
        if (sdkParamList == null) {
            sdkParamList = new ArrayList<SdkParamServer>();
        }
    }



    public List<SdkParamServer> getSdkParamList() {
        return sdkParamList;
    }

}
