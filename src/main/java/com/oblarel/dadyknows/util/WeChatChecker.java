/*
 * Reports whether WeChat is installed, through a WeChat SDK API object made with a null app id.
 */
package com.oblarel.dadyknows.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatChecker {
    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
