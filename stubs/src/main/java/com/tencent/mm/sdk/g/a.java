/*
 * Stand-in for the WeChat SDK (sign-in and payment services, not rebuilt), under the name the app
 * calls: a is the pay request; c app id, d partner id, e prepay id, f nonce, g timestamp,
 * h package, i sign.
 */
package com.tencent.mm.sdk.g;

import com.tencent.mm.sdk.BaseReq;

public class a extends BaseReq {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
