/* Stand-in for the Google Mobile Ads SDK (not served): what its loads and shows report. Every request
 * fills with blank content on the main looper, unless a test has set noFill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class StandIn {
    /** Set by tests only: every request then fails with no fill. */
    public static boolean noFill;

    /** Set by tests only: every full-screen show then fails. */
    public static boolean failShow;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <AdT> void load(AdLoadCallback<AdT> callback, AdT ad) {
        boolean filled = !noFill;
        post(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /** A full-screen ad is shown, then dismissed (or fails to show); the callback is the one set when each event fires. */
    public static void show(Supplier<FullScreenContentCallback> callback, Runnable whileShown) {
        boolean fails = failShow;
        post(() -> {
            if (fails) {
                if (callback.get() != null) {
                    callback.get().onAdFailedToShowFullScreenContent(new AdError(0, "Show failed."));
                }
                return;
            }
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
            whileShown.run();
            post(() -> {
                if (callback.get() != null) {
                    callback.get().onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
