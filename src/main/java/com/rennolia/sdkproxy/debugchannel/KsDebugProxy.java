/*
 * Simulates a distribution channel's SDK with local Android dialogs, so a game can run init,
 * login, pay, exit and role reporting without a real channel. Each entry point builds a
 * LinearLayout in code on the context held by KaiserMgr, shows it in an AlertDialog, and reports
 * the outcome through getKaiserCallback(). Login is the only flow that leaves the device:
 * kaiserLogin posts signed parameters from a worker thread, and a successful reply goes to
 * KaiserMgr.checkLogin. Init, pay and role submission never contact a server, and pay succeeds or
 * cancels only according to the button pressed.
 */
package com.rennolia.sdkproxy.debugchannel;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.base.KaiserSdkBase;
import com.rennolia.sdkproxy.bean.GameInfo;
import com.rennolia.sdkproxy.bean.KaiserSdkId;
import com.rennolia.sdkproxy.bean.KsPayInfo;
import com.rennolia.sdkproxy.bean.KsProxyPayResult;
import com.rennolia.sdkproxy.bean.KsUser;
import com.rennolia.sdkproxy.channel.IKaiserPay;
import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.face.IKaiserLogin;
import com.rennolia.sdkproxy.ksutil.DeviceUtil;
import com.rennolia.sdkproxy.ksutil.HttpUtil;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.ksutil.Md5Util;
import com.rennolia.sdkproxy.ksutil.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the login and the pay interfaces for the channel, and KsDebugParam supplies its
 * configuration type.
 */
public class KsDebugProxy extends KaiserSdkBase<KsDebugParam> implements IKaiserLogin, IKaiserPay {

    @Override
    public void initBase() {
        // Every view here is built on KaiserMgr's current context, which is used without a null
        // check, so it must be set before any method in this class runs.
        LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView initviewtest = new TextView(KaiserMgr.getInstance().getCtx());
        initviewtest.setText("渠道初始化页面游戏必须第一帧显示,将在3秒钟之后消失");
        initviewtest.setTextColor(Color.RED);
        // Width and height come from the default display, so the text view fills the screen and
        // the centered message sits in its middle.
        LinearLayout.LayoutParams initviewtestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth(),
                KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getHeight());
        initviewtest.setLayoutParams(initviewtestlayoutParam);
        initviewtest.setGravity(Gravity.CENTER);
        initviewtest.setTextSize(18);
        layout.addView(initviewtest);
        final AlertDialog dialog = new AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
        dialog.setView(layout, 0, 0, 0, 0);
        // The dialog is not cancelable, so the back key cannot hide the splash before the init
        // result is sent.
        dialog.setCancelable(false);
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The sleep of 3 * 1000 ms matches the three seconds named in the on-screen
                    // text, and the success callback is sent before the dialog is dismissed.
                    Thread.sleep(3 * 1000);
                    getKaiserCallback().onCallback(KsConstants.InitType.INIT_SUC, null, "初始化成功");
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    getKaiserCallback().onCallback(KsConstants.InitType.INIT_FAIL, null, "初始化失败");

                }

            }
        }).start();
    }

    @Override
    public KaiserSdkId getSdkId() {
        // Returns null, because this channel supplies no KaiserSdkId.
        return null;
    }

    /**
     * Shows the order details with a simulate-pay button and a cancel button. No request is made,
     * and the result depends only on which button is tapped.
     */
    @Override
    public void pay(final KsPayInfo payInfo) {
        LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView roletitletest = new TextView(KaiserMgr.getInstance().getCtx());
        roletitletest.setText("商品信息");
        roletitletest.setTextColor(Color.BLACK);
        // Text views are half the display width. On a screen 1080 pixels wide each one is 540
        // pixels, centered by the parent's horizontal gravity.
        LinearLayout.LayoutParams roletitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        roletitletestlayoutParam.setMargins(0, 20, 0, 20);
        roletitletest.setLayoutParams(roletitletestlayoutParam);
        roletitletest.setGravity(Gravity.CENTER_HORIZONTAL);
        roletitletest.setTextSize(18);


        TextView productest = new TextView(KaiserMgr.getInstance().getCtx());
        // The quantity is fixed at 1 and is only shown in the dialog; it is not read from payInfo.
        int buynum = 1;
        // Each field is printed as key=value on its own line, and a getter that returns null shows
        // the text null through string concatenation.
        productest.setText("productId=" + payInfo.getProductId() + "\nproductName=" + payInfo.getProductName() + "\nproductDesc=" + payInfo.getDesc() + "\nprice=" + payInfo.getPrice() + "\nbuyNum=" + buynum + "\nextension=" + payInfo.getExtraInfo());
        productest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams productestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        productestlayoutParam.setMargins(0, 20, 0, 20);
        productest.setLayoutParams(productestlayoutParam);
        productest.setGravity(Gravity.CENTER_HORIZONTAL);
        productest.setTextSize(13);

        LinearLayout btnlayout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams btnlayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnlayout.setLayoutParams(btnlayoutParam);
        btnlayout.setOrientation(LinearLayout.HORIZONTAL);
        btnlayout.setGravity(Gravity.CENTER_HORIZONTAL);

        Button btnpay = new Button(KaiserMgr.getInstance().getCtx());
        btnpay.setText("模拟支付");
        btnpay.setTextColor(Color.BLACK);

        Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
        btnclose.setText("取消支付");
        btnclose.setTextColor(Color.BLACK);
        btnlayout.addView(btnpay);
        btnlayout.addView(btnclose);

        layout.addView(roletitletest);
        layout.addView(productest);
        layout.addView(btnlayout);


        final AlertDialog dialog = new AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
        dialog.setView(layout, 0, 0, 0, 0);
        // The dialog is not cancelable, so it cannot close without one of the two pay callbacks
        // being sent.
        dialog.setCancelable(false);
        dialog.show();
        btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only code 0 and the order number taken from payInfo are set on the success
                // result.
                KsProxyPayResult proxyResult = new KsProxyPayResult();
                proxyResult.setCode(0);
                proxyResult.setOrderNum(payInfo.getOrderNo());
                getKaiserCallback().onCallback(KsConstants.PayType.PAY_SUC, proxyResult, "支付成功");
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel passes no result object, only the PAY_CANCEL type and a message.
                getKaiserCallback().onCallback(KsConstants.PayType.PAY_CANCEL, null, "支付取消");
            }
        });
    }

    @Override
    public Map<String, String> prePayOtherParam() {
        // Returns null, so no extra parameters are added before payment.
        return null;
    }

    /**
     * Shows an account and password form. The login button checks the input and calls kaiserLogin,
     * whose result either goes to KaiserMgr.checkLogin or is reported as LOGIN_FAIL.
     */
    @Override
    public void login() {

        LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView logintitletest = new TextView(KaiserMgr.getInstance().getCtx());
        logintitletest.setText("测试渠道登录");
        logintitletest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams logintitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logintitletestlayoutParam.setMargins(0, 20, 0, 20);
        logintitletest.setLayoutParams(logintitletestlayoutParam);
        logintitletest.setGravity(Gravity.CENTER_HORIZONTAL);
        logintitletest.setTextSize(18);

        LinearLayout btnlayout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams btnlayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnlayout.setLayoutParams(btnlayoutParam);
        btnlayout.setOrientation(LinearLayout.HORIZONTAL);
        btnlayout.setGravity(Gravity.CENTER_HORIZONTAL);

        final EditText etUserId = new EditText(KaiserMgr.getInstance().getCtx());
        etUserId.setHint("请输入账号");
        final EditText etPwd = new EditText(KaiserMgr.getInstance().getCtx());
        etPwd.setHint("请输入密码");
        TextView tvTip = new TextView(KaiserMgr.getInstance().getCtx());
        tvTip.setText("提供如下几个测试账号：\n 账号：demo1  密码：123456 \n 账号：demo2  密码：123456");
        tvTip.setTextColor(Color.RED);
        Button btnlogin = new Button(KaiserMgr.getInstance().getCtx());
        btnlogin.setText("登录");
        btnlogin.setTextColor(Color.BLACK);

        Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
        btnclose.setText("取消");
        btnclose.setTextColor(Color.BLACK);
        btnlayout.addView(btnlogin);
        btnlayout.addView(btnclose);

        TextView explaintest = new TextView(KaiserMgr.getInstance().getCtx());
        explaintest.setText("此界面为测试渠道登录界面，仅出现在游戏母包中");
        explaintest.setTextColor(Color.RED);

        layout.addView(logintitletest);
        layout.addView(etUserId);
        layout.addView(etPwd);
        layout.addView(tvTip);
        layout.addView(btnlayout);
        layout.addView(explaintest);
        final AlertDialog dialog = new AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
        dialog.setView(layout, 0, 0, 0, 0);
        // Unlike the other dialogs, this one is cancelable. No cancel listener is set, so closing
        // it with the back key sends no login callback at all.
        dialog.setCancelable(true);
        dialog.show();

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the empty check and again when it is passed on, so
                // leading or trailing spaces never reach the request.
                if (StringUtils.isEmpty(etUserId.getText().toString().trim())) {
                    Toast.makeText(KaiserMgr.getInstance().getCtx(), "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etPwd.getText().toString().trim())) {
                    Toast.makeText(KaiserMgr.getInstance().getCtx(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // kaiserLogin returns at once. The listener below runs later on its worker thread,
                // not on the UI thread.
                kaiserLogin(etUserId.getText().toString().trim(), etPwd.getText().toString().trim(), new loginListener() {

                    @Override
                    public void onLoginSuc(String userId, String userName, String token) {
                        // The dialog is closed only on success; on failure it stays open so the
                        // player can try again.
                        dialog.dismiss();
                        KsUser user = new KsUser();
                        user.setUserName(userName);
                        user.setChannelUid(userId);
                        user.setToken(token);
                        // Payload for verification: the channel token plus the appId and appKey
                        // from KaiserMgr's GameInfo.
                        JSONObject obj = new JSONObject();

                        try {
                            obj.put("token", user.getToken());
                            obj.put("appId", KaiserMgr.getInstance().getGameInfo().getAppId());
                            obj.put("appKey", KaiserMgr.getInstance().getGameInfo().getAppKey());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Verification and the final login callback are left to
                        // KaiserMgr.checkLogin, which also receives the KsUser built above.
                        KaiserMgr.getInstance().checkLogin(obj.toString(), user);

                    }

                    @Override
                    public void onLoginFail(String msg) {
                        // The failure message is the server's msg field, or the fixed network
                        // message when kaiserLogin caught an exception.
                        getKaiserCallback().onCallback(KsConstants.LoginType.LOGIN_FAIL, null, msg);
                    }
                });

            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // LOGIN_CANCEL is sent only from this button, since closing the dialog with the
                // back key sends nothing.
                getKaiserCallback().onCallback(KsConstants.LoginType.LOGIN_CANCEL, null, "登录取消");
            }
            });
        }

    @Override
    public boolean onExit() {
        LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView exittitletest = new TextView(KaiserMgr.getInstance().getCtx());
        exittitletest.setText("模拟渠道退出页面");
        exittitletest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams exittitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        exittitletestlayoutParam.setMargins(0, 20, 0, 20);
        exittitletest.setLayoutParams(exittitletestlayoutParam);
        exittitletest.setGravity(Gravity.CENTER_HORIZONTAL);
        exittitletest.setTextSize(18);

        LinearLayout btnlayout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams btnlayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnlayout.setLayoutParams(btnlayoutParam);
        btnlayout.setOrientation(LinearLayout.HORIZONTAL);
        btnlayout.setGravity(Gravity.CENTER_HORIZONTAL);


        Button btnexit = new Button(KaiserMgr.getInstance().getCtx());
        btnexit.setText("退出游戏");
        btnexit.setTextColor(Color.BLACK);

        Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
        btnclose.setText("继续游戏");
        btnclose.setTextColor(Color.BLACK);
        btnlayout.addView(btnexit);
        btnlayout.addView(btnclose);

        TextView explaintest = new TextView(KaiserMgr.getInstance().getCtx());
        explaintest.setText("此界面为测试渠道退出游戏界面，仅出现在游戏母包中");
        explaintest.setTextColor(Color.RED);

        layout.addView(exittitletest);
        layout.addView(btnlayout);
        layout.addView(explaintest);
        final AlertDialog dialog = new AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
        dialog.setView(layout, 0, 0, 0, 0);
        // The dialog is not cancelable, so the player must choose exit or continue.
        dialog.setCancelable(false);
        dialog.show();

        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The Activity is finished first, then System.exit(0) ends the whole process, so
                // no code after this point runs.
                KaiserMgr.getInstance().getCtx().finish();
                System.exit(0);
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Continue only closes the dialog and sends no callback.
                dialog.dismiss();

            }
        });
        return true;
    }

    @Override
    public boolean supportLogout() {
        // Logout is reported as unsupported, and logout() below is empty to match.
        return false;
    }

    @Override
    public void logout() {

    }

    @Override
    public boolean supportSubmitGameInfo() {
        // Reports support so the game calls submitGameInfo, which here only displays the data.
        return true;
    }

    /**
     * Displays the reported role data in a dialog. Nothing is sent anywhere, and the confirm
     * button only closes it.
     */
    @Override
    public void submitGameInfo(GameInfo info) {
        LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView roletitletest = new TextView(KaiserMgr.getInstance().getCtx());
        roletitletest.setText("游戏角色信息");
        roletitletest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams roletitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        roletitletestlayoutParam.setMargins(0, 20, 0, 20);
        roletitletest.setLayoutParams(roletitletestlayoutParam);
        roletitletest.setGravity(Gravity.CENTER_HORIZONTAL);
        roletitletest.setTextSize(18);


        TextView roletest = new TextView(KaiserMgr.getInstance().getCtx());
        // The fields are printed as key=value, one per line, and a null value shows as the text
        // null.
        roletest.setText("sendtype=" + info.getType() + "\nRoleId=" + info.getRoleId() + "\nrolename=" + info.getRoleName() + "\nviplevel=" + info.getVip() + "\nzoneid=" + info.getZoneId() + "\nlaborunion=" + info.getZoneId() + "\nzonename=" + info.getZoneName());
        roletest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams roletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager().getDefaultDisplay().getWidth() / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        roletestlayoutParam.setMargins(0, 20, 0, 20);
        roletest.setLayoutParams(roletestlayoutParam);
        roletest.setGravity(Gravity.CENTER_HORIZONTAL);
        roletest.setTextSize(13);

        Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
        btnclose.setText("确定");
        btnclose.setTextColor(Color.BLACK);

        layout.addView(roletitletest);
        layout.addView(roletest);
        layout.addView(btnclose);

        final AlertDialog dialog = new AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
        dialog.setView(layout, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();

        btnclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
    }

    @Override
    public Class<KsDebugParam> getParamClass() {
        return KsDebugParam.class;
    }


    /**
     * Result contract for kaiserLogin; both methods are called on its worker thread.
     */
    private interface loginListener {
        void onLoginSuc(String userId, String userName, String token);

        void onLoginFail(String errMsg);
    }

    /**
     * Builds a signed request from app, device and credential fields, posts it on a new thread,
     * and maps the JSON reply to the listener. Any exception, whether from the network, JSON
     * parsing or the listener itself, is reported through onLoginFail with a fixed message.
     */
    private void kaiserLogin(final String userName, final String pwd, final loginListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // TreeMap keeps the keys in ascending order, and the signature string depends
                    // on that order; a map with a different order would change the sign.
                    Map<String, String> params = new TreeMap<>();
                    params.put("appid", KaiserMgr.getInstance().getGameInfo().getAppId());
                    // The channel value is a fixed literal, while adchal is read from the context.
                    params.put("channel", "10000");
                    //作用同渠道登录参数
                    params.put("adchal", KsUtil.getAdChannel(KaiserMgr.getInstance().getCtx()) + "");
                    //1、安卓 2、ios
                    params.put("platform", KsConstants.PLATFORM_ANDROID);
                    //手机品牌和型号
                    params.put("device", Build.BRAND + Build.MODEL);
                    //手机得识别码
                    params.put("msi", DeviceUtil.getMacAddress());
                    //网络类型
                    params.put("net", DeviceUtil.getNetWorkType());
                    //游戏版本号
                    params.put("ver_name", DeviceUtil.getVerName(KaiserMgr.getInstance().getCtx()));
                    //游戏版本号
                    params.put("ver_code", DeviceUtil.getVerCode(KaiserMgr.getInstance().getCtx()));
                    //分辨率
                    if (KaiserMgr.getInstance().getCtx() instanceof Activity) {
                        // ppi is added only when the context is an Activity; otherwise it is
                        // missing from both the request and the signed string.
                        params.put("ppi", DeviceUtil.getDisplay(KaiserMgr.getInstance().getCtx()));
                    }
                    //手机型号
                    params.put("br", Build.MODEL);
                    //android 系统版本
                    params.put("sv", Build.VERSION.RELEASE);
                    //渠道SDK版本
                    params.put("api_version", "1.2.0");
                    //手机硬件地址
                    params.put("mac", DeviceUtil.getMacAddress());
                    //  ip
                    params.put("ip", DeviceUtil.getIPAddress());
                    //Android id
                    params.put("androidID", DeviceUtil.getAndroidID(KaiserMgr.getInstance().getCtx()));

                    // imei
                    params.put("imei", DeviceUtil.getLocalDeviceId(KaiserMgr.getInstance().getCtx()));
                    // UUID
                    params.put("uuid", DeviceUtil.getDeviceId(KaiserMgr.getInstance().getCtx()));
                    //渠道登录时间  秒
                    params.put("time", (System.currentTimeMillis() / 1000) + "");

                    params.put("username", userName);
                    // The password is replaced by its Md5Util hash, and that hash, not the plain
                    // text, is what goes into the signature and the request.
                    params.put("password", Md5Util.getMd5(pwd));
                    StringBuilder param = new StringBuilder();
                    // 按键名排序拼接参数，末尾追加 appKey 后计算签名
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // A null value is written as an empty string, so the text null never
                        // enters the signed string. Every pair is prefixed with &.
                        param.append("&").append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
                    }
                    // substring(1) drops the leading &. For example, params {appid=10, time=5}
                    // with appKey K give &appid=10&time=5, then appid=10&time=5, then
                    // appid=10&time=5&K, and the MD5 of that last string is the sign.
                    String paramStr = param.toString().substring(1);
                    // appKey is appended on its own, with no key= prefix, and it is never put into
                    // the map itself.
                    paramStr = paramStr + "&" + KaiserMgr.getInstance().getGameInfo().getAppKey();
                    String sign = Md5Util.getMd5(paramStr);
                    // sign is added after the string is built, so it is sent but is never part of
                    // its own input.
                    params.put("sign", sign);
                    // Masking happens on a copy, so the logged map hides the password while the
                    // posted map keeps the hash.
                    Map<String, String> logParams = new TreeMap<>(params);
                    logParams.put("password", "***");
                    KsLog.i(logParams.toString());

                    String url = "https://sdk.debug-login.example/user/login";
                    // This is a blocking POST that returns the reply text, which is why the whole
                    // method runs off the UI thread.
                    String result = HttpUtil.doHttpPost(params, url);
                    KsLog.i("debug channel login result:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // msg is read before the switch, so a reply without msg throws even on success
                    // and ends in the catch.
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        // Only KsConstants.ResultCode.SUC counts as success; every other code
                        // forwards the server's msg.
                        case KsConstants.ResultCode.SUC:
                            // user_id, username and token must all be present, or getString throws
                            // and the login is reported as failed.
                            String userId = jsonObject.getString("user_id");
                            String username = jsonObject.getString("username");
                            String token = jsonObject.getString("token");
                            listener.onLoginSuc(userId, username, token);
                            break;
                        default:
                            listener.onLoginFail(msg);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches every exception, including any thrown from inside onLoginSuc, so a
                    // failure on the success path is also reported with this fixed network
                    // message.
                    listener.onLoginFail("网络异常,请稍后再试");

                }
            }
        }).start();

    }

}
