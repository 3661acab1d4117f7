// Stand-in for the Facebook Audience Network SDK, which this build cannot have: see README.
package com.facebook.ads;

/** Why an ad request failed. */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
