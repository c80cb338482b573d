/*
 * Stand-in for the WeChat SDK (sign-in and payment services, not rebuilt), under the name the app
 * calls: a is the WeChat API.
 */
package com.tencent.mm.sdk.h;

import com.tencent.mm.sdk.BaseReq;

public interface a {
    /** Registers the app with WeChat. */
    boolean a(String appId);

    /** Whether WeChat is installed. */
    boolean a();

    /** Sends a request to WeChat. */
    boolean a(BaseReq request);
}
