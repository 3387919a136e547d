/* Stand-in for Meta Audience Network (not served): what its loads report. Every request fills with
 * blank content on the main looper, unless a test has set noFill. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** Set by tests only: every request then fails with no fill. */
    public static boolean noFill;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void load(Ad ad, AdListener listener, Runnable whenLoaded) {
        boolean filled = !noFill;
        post(() -> {
            if (filled) {
                whenLoaded.run();
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
