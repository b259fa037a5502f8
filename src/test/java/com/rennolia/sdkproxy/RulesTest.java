/*
 * Unit checks of the rules the SDK's work relies on: the comma-separated need and support type
 * lists of SdkParam and KsDebugParam, the lookup of fixed pay items by product id, CallbackProxy's
 * delivery of callbacks on the main looper in order, and KaiserSdkId's lookup by id.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennolia.sdkproxy.bean.KaiserSdkId;
import com.rennolia.sdkproxy.debugchannel.KsDebugParam;
import com.rennolia.sdkproxy.mgr.CallbackProxy;
import com.rennolia.sdkproxy.param.SdkFixPayItem;
import com.rennolia.sdkproxy.param.SdkParam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void needAndSupportTypes() {
        SdkParam param = new SdkParam();
        assertFalse(param.isNeedType(1));
        // Types are given as a comma-separated string.
        param.setNeedType("1,12");
        assertTrue(param.isNeedType(12));
        assertFalse(param.isNeedType(2));
        param.addNeedType(3);
        param.delNeedType(1);
        // Deleting 1 from "1,12" and then adding 3 gives "12,3": the order is kept and new types
        // are appended.
        assertEquals("12,3", param.getNeedType());

        KsDebugParam debug = new KsDebugParam();
        // KsDebugParam supports 1 and 2 from the start; adding 2 again leaves "1,2", so no
        // duplicate is added.
        assertTrue(debug.isSupportType(1) && debug.isSupportType(2));
        assertFalse(debug.isSupportType(3));
        debug.addSupportType(2);
        assertEquals("1,2", debug.getSupportType());
    }

    @Test
    public void findFixPayInfoByTheGamesProductId() {
        SdkParam param = new SdkParam();
        List<SdkFixPayItem> items = new ArrayList<>();
        for (String id : new String[] { "p1", "p2" }) {
            SdkFixPayItem item = new SdkFixPayItem();
            item.setDiyFixPayId(id);
            items.add(item);
        }
        param.setFixPayInfoList(items);
        // assertSame: the lookup matches on diyFixPayId and returns the list's own item.
        assertSame(items.get(1), param.findFixPayInfo("p2"));
        assertNull(param.findFixPayInfo("p3"));
        // An empty id matches no item.
        assertNull(param.findFixPayInfo(""));
    }

    @Test
    public void callbacksFromAnyThreadReachTheGameInOrderOnTheUiThread() throws Exception {
        final CallbackProxy[] proxy = new CallbackProxy[1];
        // Each message on the main looper makes the proxy resend its callback; the array lets this
        // handler reach a proxy created after it.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                proxy[0].reSendCallback();
            }
        };
        proxy[0] = new CallbackProxy(handler, 7);
        List<String> got = new ArrayList<>();
        // Each delivery records code, message and whether it ran on the main looper.
        proxy[0].setBackAndReset((code, data, msg) -> got.add(code + msg + (Looper.myLooper() == Looper.getMainLooper())));

        proxy[0].onCallback(1, null, "dropped");
        // Setting the callback again drops the "dropped" callback sent before it, so it never
        // appears in the result.
        proxy[0].setBackAndReset((code, data, msg) -> got.add(code + msg + (Looper.myLooper() == Looper.getMainLooper())));
        Thread worker = new Thread(() -> {
            proxy[0].onCallback(101, null, "a");
            proxy[0].onCallback(201, null, "b");
        });
        worker.start();
        worker.join();
        // Nothing has arrived although the worker is done, because delivery waits for the main
        // looper, which Robolectric keeps paused until a test idles it.
        assertTrue(got.isEmpty());
        SdkTestSupport.idleUntil(() -> got.size() == 2);
        // Both callbacks arrived in the order they were sent, each on the main looper.
        assertEquals(List.of("101atrue", "201btrue"), got);
    }

    @Test
    public void sdkIdsAreFoundByTheirId() {
        // The constructor registers the id, so findById gives back that same object, and an
        // unregistered id gives null.
        KaiserSdkId id = new KaiserSdkId(4711, "some pay");
        assertSame(id, KaiserSdkId.findById(4711));
        assertNull(KaiserSdkId.findById(4712));
    }
}
