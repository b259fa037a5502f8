/*
 * Payment capability contract for an SDK adapter: prePayOtherParam supplies the extra
 * channel-specific values, and pay then carries out the purchase described by the KsPayInfo.
 */
package com.rennolia.sdkproxy.channel;

import com.rennolia.sdkproxy.bean.KsPayInfo;
import com.rennolia.sdkproxy.face.IKaiserBase;

import java.util.Map;

public interface IKaiserPay extends IKaiserBase{
    /**
     * 获得第三方SDK所需要额外参数
     * @return
     */
    public Map<String, String> prePayOtherParam();
    /**
     * 支付
     * @param payInfo
     */
    public void pay(KsPayInfo payInfo);
}
