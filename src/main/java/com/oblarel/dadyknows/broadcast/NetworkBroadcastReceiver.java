/*
 * One shared receiver, obtained through getInstance, turns system connectivity broadcasts into a
 * single connected flag and passes it to each ConnectionListener in its list. A caller registers
 * it with a Context, and screens add or remove themselves as listeners at any time, before or
 * after registration.
 */
package com.oblarel.dadyknows.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears connectivity changes and tells every screen that listens whether the device is online.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private static final NetworkBroadcastReceiver instance = new NetworkBroadcastReceiver();
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or remove listeners
     * from inside onConnectionChanged without disturbing the loop in onReceive.
     */
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public static NetworkBroadcastReceiver getInstance() {
        return instance;
    }

    public void register(Context context) {
        // Each call registers this same instance with the given context for the
        // CONNECTIVITY_ACTION broadcast.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Offline means any of three cases: no connectivity service, no active network, or an
        // active network that is not yet connected.
        boolean connected = info != null && info.isConnected();
        for (ConnectionListener listener : listeners) {
            listener.onConnectionChanged(connected);
        }
    }
}
