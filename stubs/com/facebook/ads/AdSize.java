// Stand-in for the Facebook Audience Network SDK, which this build cannot have: see README.
package com.facebook.ads;

/** A banner size. */
public class AdSize {
    /**
     * Carries no dimensions here, whereas the SDK's size is 50 high.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
