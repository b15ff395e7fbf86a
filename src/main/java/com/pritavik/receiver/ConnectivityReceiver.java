/*
 * Receives the connectivity broadcasts that Root registers. For each one it asks NetworkCheck
 * whether the internet is reachable and passes the answer to the single static listener.
 */
package com.pritavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the screen registered through Root.setConnectivityListener when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so it outlives the screen that set it; Root.setConnectivityListener replaces it.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is ignored.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(NetworkCheck.isInternetAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
