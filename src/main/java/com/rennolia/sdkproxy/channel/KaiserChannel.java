/*
 * Channel object bound to one KaiserMgr: it sends the debug switch to KsLog and turns an
 * enter-game event into a game-info submission on that manager.
 */
package com.rennolia.sdkproxy.channel;

import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.bean.KaiserProxyGameUser;
import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.ksutil.KsLog;

/**
 * KaiserMgr 的渠道对象
 */
public class KaiserChannel extends SdkChannel {

    private final KaiserMgr mgr;

    public KaiserChannel(KaiserMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
        KsLog.setDebug(isDebugMode);
    }

    /**
     * 进入游戏的玩家信息以 enterServer 类型提交给渠道
     */
    @Override
    public void entergame(KaiserProxyGameUser kaiserProxyGameUser) {
        // Overwrites any type the caller set, so every enter-game call reaches submitGameInfo with
        // this submit type.
        kaiserProxyGameUser.setType(KsConstants.SubmitType.SUM_LOGIN);
        mgr.submitGameInfo(kaiserProxyGameUser);
    }
}
