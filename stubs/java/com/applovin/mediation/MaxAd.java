/* Stand-in for AppLovin MAX's MaxAd (not served). */
package com.applovin.mediation;

public interface MaxAd {
}
