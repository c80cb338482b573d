package com.oblarel.dadyknows.util;

import android.content.Context;

public class WeChatChecker {
    public static boolean isWeChatInstalled(Context context) {
        return com.tencent.mm.sdk.h.e.a(context, null).a();
    }
}
