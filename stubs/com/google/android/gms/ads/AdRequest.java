// Stand-in for the Google Mobile Ads SDK (AdMob), which this build cannot have: see README.
package com.google.android.gms.ads;

/** An ad request. No ad network is reached, so the test devices it names change nothing. */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
