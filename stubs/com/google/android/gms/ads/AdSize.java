// Stand-in for the Google Mobile Ads SDK (AdMob), which this build cannot have: see README.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size. */
public class AdSize {

    /** The adaptive banner size for a screen width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Ignores both arguments and holds no width or height, unlike the SDK, which computes the
        // size.
        return new AdSize();
    }
}
