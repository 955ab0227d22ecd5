/*
 * Forwards each connectivity broadcast to one static listener with a fresh reading of the network
 * state. isConnected can also be called on its own, because it reaches the system service through
 * AppController rather than through the broadcast's context.
 */
package com.raltavex.rtsm.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered in the manifest for connectivity changes. isConnected reads the active network at
 * the time of the call.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One shared slot: setting it replaces any earlier listener, and while it is null broadcasts
     * still arrive but are dropped.
     */
    public static ConnectivityListener connectivityListener;

    @Override
    public void onReceive(Context context, Intent arg1) {
        if (connectivityListener != null) {
            connectivityListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, which counts as not connected; a
        // network that is still connecting counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
