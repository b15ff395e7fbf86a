/*
 * Reports whether the device has an active network that is connected or still connecting,
 * returning false when the connectivity service or the active network info is absent.
 */
package com.pritavik.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // CONNECTING also counts, so a link still being set up already returns true.
            if ((netInfo != null &&
                    (netInfo.getState() == NetworkInfo.State.CONNECTED ||
                            netInfo.getState() == NetworkInfo.State.CONNECTING))) {
                return true;
            }
        }
        return false;
    }
}
