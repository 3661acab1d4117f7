// Stand-in for the Google Mobile Ads SDK (AdMob), which this build cannot have: see README.
package com.google.android.gms.ads;

/** Told how an AdView's request ended; onAdLoaded() means the ad loaded. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
