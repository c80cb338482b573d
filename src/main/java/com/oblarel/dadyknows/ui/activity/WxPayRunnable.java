/*
 * Builds a payment request from the order JSON held by WXPayActivity, registering the app id read
 * from that JSON first, and sends it through the pay SDK.
 */
package com.oblarel.dadyknows.ui.activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class WxPayRunnable implements Runnable {

    private final WXPayActivity activity;

    WxPayRunnable(final WXPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // createWXAPI gets a null app id; the id is supplied by registerApp next.
        IWXAPI api = WXAPIFactory.createWXAPI(this.activity.getBaseContext(), null);
        api.registerApp(this.activity.orderJson.getString("appid"));

        PayReq request = new PayReq();
        request.appId = this.activity.orderJson.getString("appid");
        request.partnerId = this.activity.orderJson.getString("partnerid");
        request.prepayId = this.activity.orderJson.getString("prepayid");
        request.packageValue = this.activity.orderJson.getString("package");
        request.nonceStr = this.activity.orderJson.getString("noncestr");
        // The timestamp passes through Integer.valueOf, so "0123" becomes "123", and a non-numeric
        // or out-of-int-range value throws NumberFormatException.
        request.timeStamp = String.valueOf(Integer.valueOf(this.activity.orderJson.getString("timestamp")));
        request.sign = this.activity.orderJson.getString("sign");

        api.sendReq(request);
    }
}
