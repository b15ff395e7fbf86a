/*
 * Stand-in for Google's mobile-ads SDK (play-services-ads), whose served versions lack the API this app
 * calls. It shows no ad: there is no ad service here, so every load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
