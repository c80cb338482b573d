/*
 * Splits a raw payment answer on semicolons and keeps, for each known key, the text between its
 * "={" and its last "}". A field stays null when the input is null or its part is absent.
 */
package com.oblarel.dadyknows.model;

/**
 * An Alipay answer, "resultStatus={..};result={..};memo={..}", split into its three parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // "resultStatus" also starts with "result", so it must be tested first or its value
            // would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text from just after "key={" up to the last "}": "memo={ok}" gives "ok". A
        // part with no "}" makes lastIndexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        return part.substring(prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
