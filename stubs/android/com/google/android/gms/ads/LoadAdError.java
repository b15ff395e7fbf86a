/*
 * Stand-in for Google's mobile-ads SDK (play-services-ads), whose served versions lack the API this app
 * calls. It shows no ad: there is no ad service here, so every load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
