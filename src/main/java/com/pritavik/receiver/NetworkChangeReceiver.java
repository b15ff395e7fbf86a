/*
 * Listens for broadcasts and, only while Root reports the activity as visible, asks NetworkCheck
 * whether a network is up and passes true or false to setNetworkStatus on a newly constructed
 * Search fragment. Any exception on the way is printed and swallowed, so a bad broadcast never
 * escapes onReceive.
 */
package com.pritavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.pritavik.app.Root;
import com.pritavik.ui.fragment.Search;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            boolean isActive = Root.isActivityVisible();
            Log.i("Activity is Visible ", "Is activity visible : " + isActive);
            // When the activity is not visible the broadcast is dropped and no status is pushed.
            if (isActive) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (NetworkCheck.isInternetAvailable(context)) {
                    new Search().setNetworkStatus(true);
                } else {
                    new Search().setNetworkStatus(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
