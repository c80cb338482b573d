/*
 * Callback that receives the new connection state as a boolean.
 */
package com.oblarel.dadyknows.broadcast;

public interface ConnectionListener {

    void onConnectionChanged(boolean connection);
}
