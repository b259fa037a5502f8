/*
 * Robolectric tests for how start-up chooses SDKs: without a kaiser config the manager falls back
 * to the debug channel, and a supplied JSON sets the channel id and the SDK list. Each test reads
 * KaiserParamMgr's list and KaiserAppMgr's private appList, and the @After hook resets shared SDK
 * state through SdkTestSupport so every test starts fresh.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennolia.sdkproxy.base.ApplicationBase;
import com.rennolia.sdkproxy.debugchannel.KsDebugApp;
import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.mgr.KaiserAppMgr;
import com.rennolia.sdkproxy.mgr.KaiserParamMgr;
import com.rennolia.sdkproxy.param.SdkParamServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    /**
     * chDetailJson is itself a JSON array stored as a string, hence the double escaping; only the
     * second entry has sdkAppliClass, and its needType lists 7.
     */
    static final String KAISER_JSON = "{\"channel\":\"7\",\"buglyAppId\":\"\",\"chDetailJson\":\"["
            + "{\\\"sdkId\\\":0,\\\"showName\\\":\\\"debug\\\",\\\"needType\\\":\\\"1,2\\\","
            + "\\\"sdkProxyClass\\\":\\\"com.rennolia.sdkproxy.debugchannel.KsDebugProxy\\\"},"
            + "{\\\"sdkId\\\":9,\\\"showName\\\":\\\"recording\\\",\\\"needType\\\":\\\"3,5,6,7\\\","
            + "\\\"sdkProxyClass\\\":\\\"com.rennolia.sdkproxy.RecordingSdk\\\","
            + "\\\"sdkAppliClass\\\":\\\"com.rennolia.sdkproxy.debugchannel.KsDebugApp\\\"}]\"}";

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    @SuppressWarnings("unchecked")
    private static List<ApplicationBase<?>> appList() throws Exception {
        // appList is private, so it is read through reflection; renaming that field breaks these
        // tests at run time, not at compile time.
        Field f = KaiserAppMgr.class.getDeclaredField("appList");
        f.setAccessible(true);
        return (List<ApplicationBase<?>>) f.get(KaiserAppMgr.getInstance());
    }

    @Test
    public void withoutKaiserJsonTheDebugChannelIsLoaded() throws Exception {
        assertEquals("debug", KaiserMgr.getInstance().getJtc().getChannel());
        // The channel string debug is not numeric, so KsUtil.getChannel reports 0.
        assertEquals(0, KsUtil.getChannel(RuntimeEnvironment.getApplication()));
        List<SdkParamServer> sdks = KaiserParamMgr.getInstance().getSdkParamList();
        assertEquals(1, sdks.size());
        assertEquals("com.rennolia.sdkproxy.debugchannel.KsDebugProxy", sdks.get(0).getSdkParam().getSdkProxyClass());
        assertEquals(1, appList().size());
        assertTrue(appList().get(0) instanceof KsDebugApp);
        assertTrue(appList().get(0).getParam().isNeedType(2));
    }

    @Test
    public void aKaiserJsonNamesTheSdks() throws Exception {
        SdkTestSupport.startAppWithKaiserJson(KAISER_JSON);
        List<SdkParamServer> sdks = KaiserParamMgr.getInstance().getSdkParamList();
        assertEquals(2, sdks.size());
        // Index 1 is the recording entry, so the list keeps the JSON order.
        assertEquals(9, sdks.get(1).getSdkParam().getSdkId());
        // Here the channel "7" is numeric, so getChannel parses it to 7.
        assertEquals(7, KsUtil.getChannel(RuntimeEnvironment.getApplication()));
        // only the second entry names an application class
        assertEquals(1, appList().size());
        assertTrue(appList().get(0).getParam().isNeedType(7));
    }
}
