/* Stand-in for Meta Audience Network's AdSize (not served). */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
