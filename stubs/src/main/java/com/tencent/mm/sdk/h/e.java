/*
 * Stand-in for the WeChat SDK (sign-in and payment services, not rebuilt), under the name the app
 * calls: e makes the WeChat API. WeChat is not installed on this device, so the API registers
 * nothing and sends nothing.
 */
package com.tencent.mm.sdk.h;

import android.content.Context;

import com.tencent.mm.sdk.BaseReq;

public class e {
    public static a a(Context context, String appId) {
        return new a() {
            @Override
            public boolean a(String appId) {
                return false;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(BaseReq request) {
                return false;
            }
        };
    }
}
