/*
 * Stand-in for the Hyphenate chat SDK (the served io.hyphenate:hyphenate-chat runs only on Android
 * devices, with its native libraries, and needs the chat server): an in-process chat client. There
 * is no chat server: an account is made at its first login and keeps that password (in the app's
 * preferences "em_accounts"); later logins must give the same one. With auto-login, the user logged
 * in when the app last ran is logged in again at init.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences accounts;
    private SharedPreferences session;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        accounts = context.getApplicationContext().getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
        session = context.getApplicationContext().getSharedPreferences("em_session", Context.MODE_PRIVATE);
        currentUser = (options == null || options.getAutoLogin()) ? session.getString("user", null) : null;
        chatManager.clear();
    }

    /**
     * Ignored here; in the SDK it turns on debug logging.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Runs synchronously: the listeners and the callback are called on the caller's thread before
     * login returns, unlike the SDK's asynchronous login.
     */
    public void login(String userName, String password, EMCallBack callback) {
        synchronized (this) {
            if (accounts == null) {
                callback.onError(1, "chat client not initialized");
                return;
            }
            if (userName == null || userName.isEmpty()) {
                callback.onError(101, "invalid user name");
                return;
            }
            if (password == null || password.isEmpty()) {
                callback.onError(102, "invalid password");
                return;
            }
            String stored = accounts.getString(userName, null);
            if (stored == null) {
                accounts.edit().putString(userName, password).commit();
            } else if (!stored.equals(password)) {
                callback.onError(202, "user authentication failed");
                return;
            }
            currentUser = userName;
            session.edit().putString("user", userName).commit();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
        if (session != null) {
            session.edit().remove("user").commit();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    /**
     * The chat server ends the connection (206: the account logged in on another device, 207: it
     * was removed); the server is not rebuilt, so tests and runs call this.
     */
    public void disconnect(int errorCode) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
