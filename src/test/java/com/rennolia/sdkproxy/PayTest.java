/*
 * Pays through the SDK proxy against the stub server. The test expects pay to first request a
 * server order number from /trade/gen-order-no, then have the debug channel show a product dialog
 * whose buttons simulate payment (301) or cancel it (302). Failures reach the game callback as 300
 * with a message. payInfo fills every field and varies only the price, so price 0 gives the case
 * the order server refuses.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennolia.sdkproxy.bean.KsPayInfo;
import com.rennolia.sdkproxy.bean.KsProxyPayResult;
import com.rennolia.stub.SdkServerStub;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final SdkTestSupport.Results results = new SdkTestSupport.Results();
    private final KsSDKProxy sdk = KaiserProxySdkFactory.getInstalnce().getSdkInstance();

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    /**
     * The "cp-1" order number is the one the gen-order-no form is expected to carry as cp_orderno.
     */
    private static KsPayInfo payInfo(int price) {
        KsPayInfo info = new KsPayInfo();
        info.setProductId("p1");
        info.setProductName("gems");
        info.setDesc("60 gems");
        info.setPrice(price);
        info.setExtraInfo("ext");
        info.setOrderNo("cp-1");
        info.setServer_id("s1");
        info.setServerName("server one");
        info.setUid("u1");
        info.setRid("r1");
        info.setRoleName("hero");
        info.setLevel("10");
        return info;
    }

    @Test
    public void theOrderServersNumberReachesTheDialogAnd301() throws Exception {
        SdkServerStub server = SdkTestSupport.server();
        SdkTestSupport.initedGame(results, false);
        KsPayInfo info = payInfo(6);
        sdk.pay(info);
        SdkTestSupport.idleUntil(() -> SdkTestSupport.showing("商品信息"));
        // The dialog has a text line that contains productId=p1 and also price=6.
        assertTrue(SdkTestSupport.view(SdkTestSupport.dialog(), "productId=p1").getText().toString().contains("price=6"));

        Map<String, String> form = server.lastForms.get("/trade/gen-order-no");
        assertEquals("cp-1", form.get("cp_orderno"));
        assertEquals("https", server.lastSchemes.get("/trade/gen-order-no"));
        assertEquals(SdkTestSupport.expectedSign(form, "key1001"), form.get("sign"));

        // After the order request the SDK has written the server's order number into this same
        // KsPayInfo, replacing "cp-1".
        String serverOrder = info.getOrderNo();
        assertTrue(serverOrder.startsWith("KS"));
        SdkTestSupport.view(SdkTestSupport.dialog(), "模拟支付").performClick();
        KsProxyPayResult result = (KsProxyPayResult) results.await(301)[1];
        // The 301 result carries the server's order number, not the game's.
        assertEquals(serverOrder, result.getOrderNum());
    }

    @Test
    public void cancelGives302AndFailuresGive300() throws Exception {
        SdkTestSupport.initedGame(results, false);
        sdk.pay(payInfo(6));
        SdkTestSupport.idleUntil(() -> SdkTestSupport.showing("商品信息"));
        SdkTestSupport.view(SdkTestSupport.dialog(), "取消支付").performClick();
        assertEquals("支付取消", results.await(302)[2]);

        // No channel handles pay type 99, and the message names the type in brackets.
        KaiserMgr.getInstance().pay(99, payInfo(6));
        assertEquals("抱歉不支持此种充值方式[99]", results.await(300)[2]);

        // Results.find returns the first match, so the earlier 300 would satisfy the next await at
        // once; clearing makes it wait for the new one.
        results.all.clear();
        sdk.pay(payInfo(0)); // the order server refuses it
        assertEquals("订单参数错误", results.await(300)[2]);
    }
}
