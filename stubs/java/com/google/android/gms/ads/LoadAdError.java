/* Stand-in for the Google Mobile Ads SDK's LoadAdError (not served). */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
