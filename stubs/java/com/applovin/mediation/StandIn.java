/* Stand-in for AppLovin MAX (not served): what its loads report. Every request fills with blank
 * content on the main looper, unless a test has set noFill. */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** Set by tests only: every request then fails with no fill. */
    public static boolean noFill;

    /** Set by tests only: every show then fails. */
    public static boolean failShow;

    public static final MaxError NO_FILL = () -> "No Fill";

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
