/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): result callback of a chat
 * operation.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
