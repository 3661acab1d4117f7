// Stand-in for the Facebook Audience Network SDK, which this build cannot have: see README.
package com.facebook.ads;

public interface Ad {
}
