/*
 * Stand-in for the Hyphenate chat SDK (not served by any registry): receives connection events.
 * Error codes: 206 the account logged in on another device, 207 the account was removed.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
