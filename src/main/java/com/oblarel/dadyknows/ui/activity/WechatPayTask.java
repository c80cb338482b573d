package com.oblarel.dadyknows.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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
        com.tencent.mm.sdk.h.a api = com.tencent.mm.sdk.h.e.a(activity.getBaseContext(), null);
        api.a(order.getString("appid"));
        com.tencent.mm.sdk.g.a request = new com.tencent.mm.sdk.g.a();
        request.c = order.getString("appid");
        request.d = order.getString("partnerid");
        request.e = order.getString("prepayid");
        request.h = order.getString("package");
        request.f = order.getString("noncestr");
        request.g = order.getString("timestamp");
        request.i = order.getString("sign");
        api.a(request);
    }
}
