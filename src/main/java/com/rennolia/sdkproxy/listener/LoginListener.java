/*
 * Login result callback: the logged-in user on success, or an integer code on failure.
 */
package com.rennolia.sdkproxy.listener;

import com.rennolia.sdkproxy.bean.KsUser;

/**
 * 登陆成功回调的接口
 */
public interface LoginListener {

    public void loginSuccess(KsUser ksUser);

    public void loginFail(int failCode);
}
