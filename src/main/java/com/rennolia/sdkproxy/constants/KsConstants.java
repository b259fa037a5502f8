/*
 * Shared constants for the SDK proxy: status codes per operation, SDK category ids, role-report
 * event names and string keys, plus the server endpoints. URL_Debug is the only logic, and it
 * fills the two mutable endpoint fields and the host URL of KaiserMgr's getJtc() object. Which
 * environment it picks depends on an installed package and on marker files in external storage. It
 * reads KaiserMgr.getInstance().getCtx(), so the manager's context must be set before it is
 * called.
 */
package com.rennolia.sdkproxy.constants;

import android.os.Environment;
import android.widget.Toast;

import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.KsUtil;

import java.io.File;

public class KsConstants {
    public static final String SDKVersion = "1.3.3";
    public static final String PLATFORM_ANDROID = "1";
    /**
     * Class names kept as strings, so these debug channel classes are referred to by name rather
     * than by type.
     */
    public static final String KS_DEBUGAPP_NAME = "com.rennolia.sdkproxy.debugchannel.KsDebugApp";
    public static final String KS_DEBUGPROXY_NAME = "com.rennolia.sdkproxy.debugchannel.KsDebugProxy";

    /**
     * Marker file names looked up under the KaiserDoc folder; only whether each exists as a
     * regular file matters, and its contents are never read.
     */
    private static String Path_m_kaiser_proxy_debug = "kaiser_sdk_proxy_debug.dat";
    private static String Path_m_kaiser_proxy_release = "kaiser_sdk_proxy_delease.dat";
    private static String Path_m_kaiser_proxy_dev = "kaiser_sdk_proxy_dev.dat";

    /**
     * Selects the login, order and host endpoints and returns true only when a sandbox or
     * development environment was chosen. Every path assigns URL_CHECK_LOGIN, URL_REQUST_ORDER and
     * the host URL, so after one call none of them is left unset.
     */
    public static boolean URL_Debug(){
        // The marker files are only consulted when KsUtil.isAvilible reports this package for the
        // context; otherwise the production endpoints are used without touching storage.
        if (KsUtil.isAvilible(KaiserMgr.getInstance().getCtx(), "com.rennolia.switchenvironment")) {
            // Without mounted external storage the marker files cannot be checked, so this falls
            // back to production.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String PATH_LOGCAT = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "KaiserDoc";
                File fileDebug = new File(PATH_LOGCAT, Path_m_kaiser_proxy_debug);
                File fileRelease = new File(PATH_LOGCAT, Path_m_kaiser_proxy_release);
                File fileDev = new File(PATH_LOGCAT, Path_m_kaiser_proxy_dev);
                // The checks run debug, then dev, then release, and the first match wins; if both
                // the debug and dev files exist, the sandbox endpoints are chosen and the dev file
                // is ignored.
                if (fileDebug.isFile()) {
                    URL_CHECK_LOGIN = "http://203.0.113.10:8002/login/login";
                    URL_REQUST_ORDER = "http://203.0.113.10:8003/trade/gen-order-no";
                    KaiserMgr.getInstance().getJtc().setHostUrl("http://203.0.113.10:8003/");
                    KsLog.d("测试环境");
                    // Toast.makeText needs a thread with a Looper, so these two branches must run
                    // on such a thread, for example the main thread.
                    Toast.makeText(KaiserMgr.getInstance().getCtx(), "当前是沙箱环境", Toast.LENGTH_LONG).show();
                    return true;
                } else if (fileDev.isFile()) {
                    URL_CHECK_LOGIN = "http://10.10.40.33:8112/login/login";
                    URL_REQUST_ORDER = "http://10.10.40.33:8102/trade/gen-order-no";
                    KaiserMgr.getInstance().getJtc().setHostUrl("http://10.10.40.33:8102/");
                    KsLog.d("dev环境");
                    Toast.makeText(KaiserMgr.getInstance().getCtx(), "当前是开发环境", Toast.LENGTH_LONG).show();
                    return true;
                } else if (fileRelease.isFile()) {
                    URL_CHECK_LOGIN = "https://login.sdkhost.example/login/login";
                    URL_REQUST_ORDER = "https://pay.sdkhost.example/trade/gen-order-no";
                    KaiserMgr.getInstance().getJtc().setHostUrl("https://pay.sdkhost.example/");
                    KsLog.d("正式环境");
                    return false;
                } else {
                    URL_CHECK_LOGIN = "https://login.sdkhost.example/login/login";
                    URL_REQUST_ORDER = "https://pay.sdkhost.example/trade/gen-order-no";
                    KaiserMgr.getInstance().getJtc().setHostUrl("https://pay.sdkhost.example/");
                    KsLog.d("正式环境");
                    return false;
                }
            } else {
                URL_CHECK_LOGIN = "https://login.sdkhost.example/login/login";
                URL_REQUST_ORDER = "https://pay.sdkhost.example/trade/gen-order-no";
                KaiserMgr.getInstance().getJtc().setHostUrl("https://pay.sdkhost.example/");
                KsLog.d("正式环境");
                return false;
            }
        }else {
            URL_CHECK_LOGIN = "https://login.sdkhost.example/login/login";
            URL_REQUST_ORDER = "https://pay.sdkhost.example/trade/gen-order-no";
            KaiserMgr.getInstance().getJtc().setHostUrl("https://pay.sdkhost.example/");
            KsLog.d("正式环境");
            return false;
        }
    }



    /**
     * SDK category ids, 1 to 7.
     */
    public class SdkType{
        public static final int SDK_LOGIN    = 1;
        public static final int SDK_PAY      = 2;
        public static final int SDK_SHARE    = 3;
        public static final int SDK_ADS      = 4;
        public static final int SDK_PUSH     = 5;
        public static final int SDK_VOICE    = 6;
        public static final int SDK_OTHER    = 7;
    }
    public class ScreeType {
        public static final int PORTRAIT = 0; //竖屏，禁止旋转
        public static final int LANDSCAPE = 1; //横屏，禁止旋转
        public static final int SENSOR_LANDSCAPE = 2; //横屏，可以旋转
    }
    /**
     * Status codes share a pattern: the hundreds digit names the operation (1 init, 2 login, 3
     * pay, 4 logout, 5 share) and the last digit the outcome (0 fail, 1 success, 2 cancel, 3 in
     * progress), so 301 is a successful payment.
     */
    public class InitType{
        public static final int INIT_FAIL    = 100;
        public static final int INIT_SUC     = 101;
        public static final int INIT_CANCEL  = 102;
    }
    public class LoginType{
        public static final int LOGIN_FAIL    = 200;
        public static final int LOGIN_SUC     = 201;
        public static final int LOGIN_CANCEL  = 202;
        public static final int LOGIN_ING     = 203;
    }
    public class PayType{
        public static final int PAY_FAIL    = 300;
        public static final int PAY_SUC     = 301;
        public static final int PAY_CANCEL  = 302;
        public static final int PAY_ING     = 303;
    }
    public class LoginOutType{
        public static final int OUT_FAIL    = 400;
        public static final int OUT_SUC     = 401;
        public static final int OUT_CANCEL  = 402;
    }
    public class ShareType{
        public static final int SHARE_FAIL    = 500;
        public static final int SHARE_SUC     = 501;
        public static final int SHARE_CANCEL  = 502;
    }

    /**
     * Share targets numbered from 0 to 4.
     */
    public class ShareSDKId{
        public static final int SHARE_TO_WECHAT_FRIENDS    = 0;
        public static final int SHARE_TO_WECHAT_ZONE       = 1;
        public static final int SHARE_TO_QQ                = 2;
        public static final int SHARE_TO_QZONE             = 3;
        public static final int SHARE_TO_WEIBO             = 4;
    }

    /**
     * Values repeat across the mode, role and room-type groups (1 is both VOICE_MODE_MESSAGES and
     * VOICE_ROLE_ANCHOR), so a value is only meaningful together with the field it is passed for.
     */
    public class VoiceType{
        public static final int VOICE_MODE_REALTIME        = 0;
        public static final int VOICE_MODE_MESSAGES        = 1;
        public static final int VOICE_MODE_TRANSLATE       = 2;

        public static final int VOICE_ROLE_ANCHOR          = 1;//主播
        public static final int VOICE_ROLE_AUDIENCE        = 2;//观众

        public static final int VOICE_ROOM_TYPE_NATIONAL   = 1;//国家
        public static final int VOICE_ROOM_TYPE_TEAM       = 2;//队伍
    }


    /**
     * Event names for role reports; the literal strings differ from the constant names, such as
     * SUM_LOGIN being "enterServer".
     */
    public class SubmitType{
        public static final String SUM_LOGIN      = "enterServer";
        public static final String SUM_LEVELUP    = "levelUp";
        public static final String SUM_CREATEROLE = "createRole";
        public static final String SUM_EXITSERVER = "exitServer";

    }


    /**
     * String keys for user and role fields; the literal is the key itself, so renaming a constant
     * is harmless but changing its string is not.
     */
    public static final String USER_ID = "userId";
    public static final String SERVER_ID = "serverId";

    public static final String USER_LEVEL = "userLv";
    public static final String SERVER_NAME = "serverName";
    public static final String ROLE_NAME = "roleName";
    public static final String ROLE_CREATE_TIME = "roleCTime";
    public static final String VIP_LEVEL = "vipLevel";
    public static final String IS_NEW_ROLE = "isNewRole";
    public static final String ROLE_ID = "roleId";
    public static final String FACTION_NAME = "factionName";
    public static final String EXPEND_INFO = "extraInfo";
    public static final String SCENE_ID = "scene_id";
    public static final String BALANCE = "balance";
    public static final String USER_ACCOUT_TYPE = "accout_type";
    public static final String USER_SEX = "sex";
    public static final String USER_AGE = "age";
    /**
     * Default ad channel value used when no other value applies.
     */
    public static final String AD_CHANNEL_DEFAULT = "100000";
    public class ResultCode{
        /**
         * A single result code, 10000, marks success.
         */
        public static final int SUC = 10000;
    }
    /**
     * Both stay null until URL_Debug has run once.
     */
    public static String URL_CHECK_LOGIN;
    public static String URL_REQUST_ORDER;
    public static final String URL_UPDATE_APK = "https://api.sdkhost.example/get/version/sdk";
    public static final String SPLASH_PATH = "kaiser/splash";
    /**
     * Not final, so these can be reassigned at runtime; code reading them afterwards sees the new
     * value.
     */
    public static String MAIN_ACTIVITY_META = "kaiser_main_act";


    public static String PARAM_CONFIG_FILE="kaiser/kaiser.json";

}
