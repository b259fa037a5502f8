/*
 * Checks that KaiserMgr forwards each call to the SDK of its type. The first test starts the
 * application with ApplicationStartTest.KAISER_JSON, expects RecordingSdk to get initBase during
 * init, logs in as demo2, then makes every forwarding call and compares RecordingSdk.calls with
 * the exact expected order. The second test keeps the application's own config, in which the test
 * expects no SDK of these types: boolean calls give false, other gives null, the kf info stays
 * empty and share reports 500.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennolia.sdkproxy.bean.KsKfGameInfo;
import com.rennolia.sdkproxy.bean.KsShareProxyInfo;
import com.rennolia.sdkproxy.bean.KsUser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What KaiserMgr hands to the SDKs of each type that a kaiser.json names. */
@RunWith(RobolectricTestRunner.class)
public class SdkDispatchTest {
    private final SdkTestSupport.Results results = new SdkTestSupport.Results();
    private final KsSDKProxy sdk = KaiserProxySdkFactory.getInstalnce().getSdkInstance();
    private final List<String> calls = RecordingSdk.calls;

    @Before
    public void clear() {
        // RecordingSdk.calls is static, so entries from an earlier test must go.
        calls.clear();
    }

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    @Test
    public void eachCallReachesTheSdkOfItsType() throws Exception {
        SdkTestSupport.startAppWithKaiserJson(ApplicationStartTest.KAISER_JSON);
        Activity game = SdkTestSupport.initedGame(results, false);
        assertEquals(List.of("initBase"), calls);
        sdk.login();
        SdkTestSupport.fillLogin("demo2", "123456");
        KsUser user = (KsUser) results.await(201)[1];
        // Cleared after login, so only the calls below are compared.
        calls.clear();

        sdk.addFloatView(game);
        sdk.showUserCenter(game);
        sdk.removeFloatView(game);
        // These three reach the SDK only once the main looper runs; waiting here keeps them ahead
        // of the direct calls in the list.
        SdkTestSupport.idleUntil(() -> calls.size() == 3);
        assertEquals("done x", sdk.other(9, "x"));
        // Type 5 has no SDK, so other gives null instead of RecordingSdk's reply.
        assertNull(sdk.other(5, "x"));
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        assertTrue(sdk.initVoiceEngine("voice-key", 0));
        assertTrue(sdk.enterVoiceRoom("room1", 1, 0));
        assertTrue(sdk.openOrCloseVoiceMic(true));
        assertTrue(sdk.openOrCloseVoiceSpeaker(false));
        assertTrue(sdk.changeMode(1));
        assertTrue(sdk.startRecord());
        assertTrue(sdk.stopRecord());
        sdk.uploadRecord(results);
        assertTrue(sdk.playRecord("a.amr"));
        assertTrue(sdk.stopPlayRecord());
        sdk.translateRecord("url1", results);
        assertTrue(sdk.quitVoiceRoom("room1"));
        sdk.share(2, new KsShareProxyInfo());
        KsKfGameInfo kf = new KsKfGameInfo();
        // The test expects the app id and the logged-in user's sdk uid to be filled into kf before
        // it reaches the SDK.
        sdk.startKfService(kf);
        // Gets the app id, the sdk uid and the token of the user who logged in.
        sdk.startWsqService();
        // share is recorded last although it was called before kf and wsq, so it too waits for the
        // main looper.
        SdkTestSupport.idleUntil(() -> calls.contains("share 2"));

        assertEquals(List.of("showFloatWin", "showUserCenter", "removeFloatWin", "other x", "onResume", "onPause",
                "onStop", "initVoiceEngine voice-key", "enterVoiceRoom room1", "mic true", "speaker false",
                "changeMode 1", "startRecord", "stopRecord", "uploadRecord", "playRecord a.amr", "stopPlayRecord",
                "translateRecord url1", "quitVoiceRoom room1", "kf 1001 sdk102",
                "wsq 1001 sdk102 " + user.getToken(), "share 2"), calls);
        assertEquals("sdk102", kf.getSdkUid());
    }

    @Test
    public void withNoSdkOfATypeTheCallsGiveFalse500OrNothing() throws Exception {
        // No startAppWithKaiserJson here, so the application starts from its own config.
        SdkTestSupport.initedGame(results, false);
        assertFalse(sdk.initVoiceEngine("voice-key", 0));
        assertFalse(sdk.startRecord());
        assertNull(sdk.other(0, "x"));
        KsKfGameInfo kf = new KsKfGameInfo();
        sdk.startKfService(kf);
        // The app id stays null, so nothing filled in the info.
        assertNull(kf.getAppId());
        sdk.share(0, new KsShareProxyInfo());
        // With no share SDK, share reports 500 to the game callback instead of doing nothing.
        assertEquals("分享类型SDK列表为空", results.await(500)[2]);
    }
}
