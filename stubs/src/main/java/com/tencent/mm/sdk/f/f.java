/*
 * Stand-in for the WeChat SDK (sign-in and payment services, not rebuilt), under the name the app
 * calls: f is the sign-in request; c is its scope, d its state.
 */
package com.tencent.mm.sdk.f;

import com.tencent.mm.sdk.BaseReq;

public class f extends BaseReq {
    public String c;
    public String d;
}
