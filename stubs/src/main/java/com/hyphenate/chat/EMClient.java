/*
 * Stand-in for the Hyphenate chat SDK (not served by any registry): an in-process chat client.
 * There is no chat server: an account is made at its first login and keeps that password (in the
 * app's preferences "em_accounts"); later logins must give the same one.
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
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        if (accounts == null) {
            accounts = context.getApplicationContext().getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
        }
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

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
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
