/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt). It charges nothing:
 * every payment answers unpaid (status 6001, cancelled by the user), unless a test's own call to
 * answerPaid(true) made it answer paid (status 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether later payments answer paid. */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    /** Pays an order; the answer is "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        // Ignores both arguments; the SDK's pay shows Alipay's payment screen.
        if (paid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
