/*
 * Separates the threads the SDK reports on from the game's code: onCallback and setBackAndReset
 * change shared state only under the object's lock, and delivery happens only when the handler's
 * owner reacts to the what code by calling reSendCallback.
 */
package com.rennolia.sdkproxy.mgr;

import android.os.Handler;

import com.rennolia.sdkproxy.face.IKaiserCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 的回调可来自任意线程: 先保存结果, 再向 handler 发 what,
 * handler 在主线程调用 reSendCallback, 按顺序交给游戏的回调.
 */
public class CallbackProxy implements IKaiserCallback {

    private final Handler handler;
    private final int what;
    private IKaiserCallback back;
    /**
     * Guarded by this; each entry is {code, data, msg} in arrival order.
     */
    private final List<Object[]> pending = new ArrayList<Object[]>();

    public CallbackProxy(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    /**
     * 设置游戏的回调, 丢弃尚未送出的结果
     */
    public synchronized void setBackAndReset(IKaiserCallback back) {
        this.back = back;
        pending.clear();
    }

    @Override
    public void onCallback(int code, Object data, String msg) {
        synchronized (this) {
            pending.add(new Object[] { code, data, msg });
        }
        // One message is sent per result, but a single reSendCallback drains everything queued, so
        // later messages may find the list empty and do nothing.
        handler.sendEmptyMessage(what);
    }

    public void reSendCallback() {
        List<Object[]> results;
        IKaiserCallback target;
        synchronized (this) {
            // Copying and clearing under the lock, then calling the game outside it, lets other
            // threads keep queuing while the game's callback runs.
            results = new ArrayList<Object[]>(pending);
            pending.clear();
            target = back;
        }
        // With no game callback set, the drained results are dropped, not kept for later.
        if (target == null) {
            return;
        }
        for (Object[] r : results) {
            target.onCallback((Integer) r[0], r[1], (String) r[2]);
        }
    }
}
