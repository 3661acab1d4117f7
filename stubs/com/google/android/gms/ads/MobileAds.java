// Stand-in for the Google Mobile Ads SDK (AdMob), which this build cannot have: see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** There is no network SDK to start: the listener hears, on the main thread, that it is done. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status passed holds no adapter states, unlike the SDK's, which reports one
                // per adapter.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
