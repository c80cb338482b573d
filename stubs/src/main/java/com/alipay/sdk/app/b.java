/*
 * Stand-in for the Alipay SDK's pay task (a billing service, not rebuilt), under the name the app
 * calls. It charges nothing: every payment answers unpaid (status 6001, cancelled by the user),
 * unless a test's own call to answerPaid(true) made it answer paid (status 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class b {
    private static volatile boolean paid;

    public b(Activity activity) {
    }

    /** For tests only: whether later payments answer paid. */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    /** Pays an order; the answer is "resultStatus={..};memo={..};result={..}". */
    public String a(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
