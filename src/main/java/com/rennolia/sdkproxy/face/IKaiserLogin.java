/*
 * Login contract for an SDK, where logout and game-info submission each have a matching support
 * query.
 */
package com.rennolia.sdkproxy.face;

import com.rennolia.sdkproxy.bean.GameInfo;

/**
 * 登陆接口
 */
public interface IKaiserLogin extends IKaiserBase {

    public void login();

    public boolean supportLogout();

    public void logout();

    public boolean supportSubmitGameInfo();

    public void submitGameInfo(GameInfo gameInfo);
}
