/*
 * Drives the debug channel's login dialog through the SDK proxy, with the stub server as this
 * JVM's proxy. Each test starts the game with initedGame, which waits for code 101, then calls
 * login or autoLogin, fills the dialog and awaits the game callback's code: 201 on success, 200 on
 * a refused account, 202 on cancel. autoLogin's own listener is checked alongside the game's
 * Results. resetSdk after each test clears the SDK's singletons and the server's recorded forms,
 * so no test sees another's requests.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennolia.sdkproxy.bean.KsUser;
import com.rennolia.sdkproxy.listener.LoginListener;
import com.rennolia.stub.SdkServerStub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final SdkTestSupport.Results results = new SdkTestSupport.Results();
    private final KsSDKProxy sdk = KaiserProxySdkFactory.getInstalnce().getSdkInstance();

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    /** autoLogin's listener: the user it got, or the fail code as a string. */
    private final List<Object> heard = new CopyOnWriteArrayList<>();
    /**
     * Records in arrival order, so the test can compare the whole list and see that only one
     * outcome was reported.
     */
    private final LoginListener listener = new LoginListener() {
        @Override
        public void loginSuccess(KsUser ksUser) {
            heard.add(ksUser);
        }

        @Override
        public void loginFail(int failCode) {
            heard.add(String.valueOf(failCode));
        }
    };

    @Test
    public void autoLoginWithDemo1Gives201WithTheServersUidAndSignsItsRequests() throws Exception {
        SdkServerStub server = SdkTestSupport.server();
        SdkTestSupport.initedGame(results, false);
        sdk.autoLogin(listener);
        SdkTestSupport.fillLogin("demo1", "123456");

        // An await entry is {code, data, msg}; for 201 the data is the logged-in KsUser.
        KsUser user = (KsUser) results.await(201)[1];
        // The listener got the same user object the game callback got, and no fail code.
        assertEquals(List.of(user), heard);
        assertEquals("https", server.lastSchemes.get("/login/login"));
        // The uid, open id and channel uid are the ones the stub server returns for demo1.
        assertEquals("ks101", user.getUid());
        assertEquals("open101", user.getOpenId());
        assertEquals("101", user.getChannelUid());

        // both signs: k=v pairs in key order, then the app key
        Map<String, String> form = server.lastForms.get("/user/login");
        // /user/login checks the account and /login/login follows it; both are signed with the app
        // key that startInit passes to init.
        assertEquals(SdkTestSupport.expectedSign(form, "key1001"), form.get("sign"));
        form = server.lastForms.get("/login/login");
        assertEquals(SdkTestSupport.expectedSign(form, "key1001"), form.get("sign"));
        // The second request's content carries the token of the user the game received.
        assertTrue(form.get("content").contains(user.getToken()));
    }

    @Test
    public void emptyAccountWrongPasswordAndCancel() throws Exception {
        SdkServerStub server = SdkTestSupport.server();
        SdkTestSupport.initedGame(results, false);

        sdk.login();
        // An empty account is rejected in the dialog with a toast, and the dialog stays open so
        // its cancel button can be pressed.
        SdkTestSupport.fillLogin("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        SdkTestSupport.view(SdkTestSupport.dialog(), "取消").performClick();
        assertEquals("登录取消", results.await(202)[2]);
        // No /user/login form was recorded, so the empty account never left the device.
        assertNull(server.lastForms.get("/user/login"));

        sdk.autoLogin(listener);
        SdkTestSupport.fillLogin("demo1", "654321");
        // A wrong password gives 200 to the game callback, with the server's message as msg.
        assertEquals("账号或密码错误", results.await(200)[2]);
        // The listener stores fail codes as strings, so "200" here is the fail path.
        assertEquals(List.of("200"), heard);
        // No /login/login form, so a refused account check stops before the second request.
        assertNull(server.lastForms.get("/login/login"));
    }
}
