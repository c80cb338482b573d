package com.oblarel.dadyknows.ui.activity;

/**
 * Sends the WeChat pay request built from the server's order JSON, field for field.
 */
class WxPayRunnable implements Runnable {

    private final WXPayActivity activity;

    WxPayRunnable(final WXPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.tencent.mm.sdk.h.a api = com.tencent.mm.sdk.h.e.a(this.activity.getBaseContext(), null);
        // The app is registered with the order's appid before the request is sent.
        api.a(this.activity.orderJson.getString("appid"));

        com.tencent.mm.sdk.g.a request = new com.tencent.mm.sdk.g.a();
        request.c = this.activity.orderJson.getString("appid");
        request.d = this.activity.orderJson.getString("partnerid");
        request.e = this.activity.orderJson.getString("prepayid");
        request.h = this.activity.orderJson.getString("package");
        request.f = this.activity.orderJson.getString("noncestr");
        // Parsed as an int and printed back, so a non-numeric or over-range timestamp throws here.
        request.g = String.valueOf(Integer.valueOf(this.activity.orderJson.getString("timestamp")));
        request.i = this.activity.orderJson.getString("sign");

        api.a(request);
    }
}
