// Stand-in for the Facebook Audience Network SDK, which this build cannot have: see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner slot that shows nothing. No ad network is reached: loadAd answers later on the main
 * thread, onError for an empty placement id, else onAdLoaded. destroy() drops an answer still
 * pending.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The size argument is dropped here, whereas the SDK's AdView takes its height from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(final AdViewLoadConfig config) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    config.listener.onError(AdView.this, new AdError("The placement id is empty"));
                } else {
                    config.listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures zero tall, whereas the SDK's banner is as tall as its size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
