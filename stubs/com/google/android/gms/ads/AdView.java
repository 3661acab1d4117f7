// Stand-in for the Google Mobile Ads SDK (AdMob), which this build cannot have: see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner slot that shows nothing. No ad network is reached: loadAd answers later on the main
 * thread, once the caller has set its listener: failed when the unit id is empty or no size was
 * set, else loaded. destroy() drops an answer still pending.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(new LoadAdError("The ad unit id is empty"));
                } else if (adSize == null) {
                    adListener.onAdFailedToLoad(new LoadAdError("No ad size was set"));
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures zero tall, whereas the SDK's AdView takes the height of its ad size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
