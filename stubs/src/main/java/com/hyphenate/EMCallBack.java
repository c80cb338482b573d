/*
 * Stand-in for the Hyphenate chat SDK (not served by any registry): result callback of a chat
 * operation.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
