/*
 * Builds a WeChat PayReq from the order JSON by copying appid, partnerid, prepayid, package,
 * noncestr, timestamp and sign into the request's fields. It then registers the app id with the
 * API and sends the request.
 */
package com.oblarel.dadyknows.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends the WeChat pay request of an order of BuyServeActivity, built from the order JSON field
 * for field as WxPayRunnable does.
 */
class WechatPayTask implements Runnable {
    private final BuyServeActivity activity;
    private final String orderJson;

    WechatPayTask(BuyServeActivity activity, String orderJson) {
        this.activity = activity;
        this.orderJson = orderJson;
    }

    @Override
    public void run() {
        JSONObject order = JSON.parseObject(orderJson);
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getBaseContext(), null);
        // The app id is registered before sendReq, since the API is created here with no id of its
        // own.
        api.registerApp(order.getString("appid"));
        PayReq request = new PayReq();
        request.appId = order.getString("appid");
        request.partnerId = order.getString("partnerid");
        request.prepayId = order.getString("prepayid");
        request.packageValue = order.getString("package");
        request.nonceStr = order.getString("noncestr");
        request.timeStamp = order.getString("timestamp");
        request.sign = order.getString("sign");
        // A key missing from the order leaves its field null; sendReq is still called.
        api.sendReq(request);
    }
}
