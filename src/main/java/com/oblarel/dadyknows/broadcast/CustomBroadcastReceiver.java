/*
 * Relays a broadcast, whose action comes from a string resource, to a data change listener;
 * register must run with a context before any such broadcast can arrive.
 */
package com.oblarel.dadyknows.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.listener.DataChangeListener;

public class CustomBroadcastReceiver extends BroadcastReceiver {

    private DataChangeListener listener;

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getString(R.string.action_data_change));
        context.registerReceiver(this, filter);
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onDataChanged();
        }
    }
}
