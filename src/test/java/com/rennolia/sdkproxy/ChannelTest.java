/*
 * Drives the debug channel through the public KsSDKProxy after SdkTestSupport has set up a game.
 * Each result is checked in the recorded callbacks, in the text of the dialog shown, or in
 * Robolectric's captured log. The results collector and the SDK instance belong to each test
 * instance, and resetSdk runs after every test.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennolia.sdkproxy.bean.GameInfo;
import com.rennolia.sdkproxy.bean.KaiserProxyGameUser;
import com.rennolia.sdkproxy.ksutil.KsLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The debug channel's logout, game info, enter game, debug flag and exit. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private final SdkTestSupport.Results results = new SdkTestSupport.Results();
    private final KsSDKProxy sdk = KaiserProxySdkFactory.getInstalnce().getSdkInstance();

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    private static boolean logged(String msg) {
        // Only entries under the [Kaiser] tag count, so the check depends on log output going
        // through that tag.
        return ShadowLog.getLogsForTag("[Kaiser]").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void logoutGives400() throws Exception {
        SdkTestSupport.initedGame(results, false);
        sdk.loginOut();
        // Logout is reported as code 400 with this message; index 2 of the awaited result is the
        // message text.
        assertEquals("暂不支持登出操作", results.await(400)[2]);
    }

    @Test
    public void gameInfoAndEnterGameShowTheRoleDialog() throws Exception {
        SdkTestSupport.initedGame(results, false);
        GameInfo info = new GameInfo();
        info.setType(com.rennolia.sdkproxy.constants.KsConstants.SubmitType.SUM_LEVELUP);
        info.setRoleId("r1");
        sdk.submitGameInfo(info);
        SdkTestSupport.idleUntil(() -> SdkTestSupport.showing("sendtype=levelUp\nRoleId=r1"));
        // Dismisses the first role dialog so that the enter-game dialog checked next is a new one.
        SdkTestSupport.view(SdkTestSupport.dialog(), "确定").performClick();

        KaiserProxyGameUser user = new KaiserProxyGameUser();
        user.setRoleId("r2");
        user.setZoneName("zone two");
        sdk.onEnterGame(user);
        // The user's type was never set, yet the dialog shows enterServer, so the enter-game path
        // fills the type in.
        SdkTestSupport.idleUntil(() -> SdkTestSupport.showing("sendtype=enterServer\nRoleId=r2"));
        assertTrue(SdkTestSupport.showing("zonename=zone two"));
    }

    @Test
    public void theDebugFlagOfInitAndSetIsDebugModeSwitchesKsLogD() throws Exception {
        // Passing true as the debug flag turns KsLog.d output on.
        SdkTestSupport.initedGame(results, true);
        KsLog.d("debug line one");
        assertTrue(logged("debug line one"));

        // Turning debug off stops d but not i, as the next checks show.
        sdk.setIsDebugMode(false);
        KsLog.d("debug line two");
        assertFalse(logged("debug line two"));
        KsLog.i("info line");
        assertTrue(logged("info line"));
    }

    @Test
    public void exitShowsTheDebugChannelsExitPage() throws Exception {
        Activity game = SdkTestSupport.initedGame(results, false);
        assertTrue(sdk.onThirdPartyExit(game));
        assertTrue(SdkTestSupport.showing("模拟渠道退出页面"));
        SdkTestSupport.view(SdkTestSupport.dialog(), "继续游戏").performClick();
        // Choosing to continue the game closes the exit page and leaves no dialog.
        assertEquals(null, SdkTestSupport.dialog());
    }
}
