/*
 * Stand-in for Google's mobile-ads SDK (play-services-ads), whose served versions lack the API this app
 * calls. It shows no ad: there is no ad service here, so every load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that stays empty. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError("no ad service"));
        }
    }
}
