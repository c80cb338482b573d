/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): receives connection events. Error
 * codes: 206 the account logged in on another device, 207 the account was removed.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
