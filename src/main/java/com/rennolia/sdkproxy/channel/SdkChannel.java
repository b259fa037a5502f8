/*
 * Abstract facade for a distribution channel's SDK, where every operation (init, login, logout,
 * payment, role reporting, floating view, user centre) is an empty default that a concrete channel
 * overrides. Results reach the game through the listener passed into each call rather than through
 * return values, and the Activity lifecycle hooks let the host forward its own callbacks to the
 * channel.
 */
package com.rennolia.sdkproxy.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennolia.sdkproxy.bean.GameInfo;
import com.rennolia.sdkproxy.bean.KaiserProxyAppInfo;
import com.rennolia.sdkproxy.bean.KaiserProxyGameUser;
import com.rennolia.sdkproxy.bean.KsPayInfo;
import com.rennolia.sdkproxy.listener.InitListener;
import com.rennolia.sdkproxy.listener.LoginListener;
import com.rennolia.sdkproxy.listener.LogoutListener;
import com.rennolia.sdkproxy.listener.PayListener;

/**
 * 方法调用顺序(移动端)
 * 调用setDebugMode()
 * 调用init()
 * 调用login();
 * 调用addFloatView();
 * 调用pay();
 * 调用logout();
 *
 */
public abstract class SdkChannel {

    /**
     * 初始化SDK
     *
     * @param appInfo 应用信息
     * @param initListener 初始化成功或者失败后的监听
     */
    public void init(Context context, KaiserProxyAppInfo appInfo, InitListener initListener){

    }
    /**
     * SDK登录
     *
     * @param loginListener ,登录成功或者失败时候的回调Listener接口
     */
    public void login(Context context, LoginListener loginListener){

    }

    /**
     * SDK注销，切换 账号。
     *
     */

    public void logout(Context context,LogoutListener listener){

    }
    /**
     * SDK账号信息提交
     *
     */

    public void entergame(KaiserProxyGameUser kaiserProxyGameUser){

    }
    /**
     * 游戏中显示SDK个人用户中心
     *
     * @param act 当前处于前台的activity
     */

    public void showUserCenter(Activity act){

    }
    /**
     * 游戏中添加悬浮窗
     *
     * @param act 当前处于前台的activity
     */

    public void addFloatView(Activity act){

    }
    /**
     * 游戏中移除悬浮窗
     */

    public void removeFloatView(Activity act){

    }
    /**
     * Empty by default; unlike onThirdPartyExit it takes no Activity and returns nothing.
     */
    public void exit(){

    }

    /**
     * 获得SDK 渠道
     *
     * @return 对应的SDK渠道
     */
    public String getSdkChannel(){
        // The empty string is the default channel name for channels that do not override this.
        return "";
    }
    /**
     * 是否打开SDK的debug模式，用于获取更多日志
     */
    public void setDebugMode(boolean isDebugMode){

    }
    /**
     * SDK支付功能函数
     *
     * @param act       当前的Activity
     * @param payInfo   支付的类
     */
    public void pay(Activity act, KsPayInfo payInfo, PayListener payListener){

    }

    /**
     * SDK提交角色扩展信息(记得在提交角色信息的地方使用)
     *
     * @param gameInfo 对应的角色信息
     */
    public void submitGameInfo(GameInfo gameInfo){

    }
    /**
     * Activity lifecycle forwards; the host must call each of these from the matching Activity
     * callback, or channels that depend on them get no notice.
     */
    public void onDestroy(){

    }
    public void onPause(){

    }
    public void onResume(){

    }
    public void onStart(){

    }
    public void onStop(){

    }
    public void onRestart(){

    }

    /**
     * Returns true by default; a channel that shows its own exit dialog overrides this.
     */
    public boolean onThirdPartyExit(Activity act){
        return true;
    }

    /**
     * Forwarded from the Activity so channels can read intents delivered while it is already
     * running.
     */
    public void onNewIntent(Intent intent){

    }
    /**
     * Forwarded from the Activity so channels can receive results of screens they started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }
}
