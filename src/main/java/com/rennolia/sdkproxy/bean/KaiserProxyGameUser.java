package com.rennolia.sdkproxy.bean;

/**
 * 进入游戏的玩家信息, 由渠道的 entergame 以 enterServer 类型提交
 */
public class KaiserProxyGameUser extends GameInfo {
}
