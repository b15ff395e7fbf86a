/*
 * Stand-in for Google's mobile-ads SDK (play-services-ads), whose served versions lack the API this app
 * calls. It shows no ad: there is no ad service here, so every load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so it is never shown. */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(0);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
