/* Stand-in for OpenMediation (not served): what its loads report. Every request fills with blank
 * content on the main looper, unless a test has set noFill. */
package com.openmediation.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.openmediation.sdk.utils.error.Error;

public final class StandIn {
    /** Set by tests only: every request then fails with no fill. */
    public static boolean noFill;

    /** Set by tests only: every show then fails. */
    public static boolean failShow;

    /** Set by tests only: native ads then arrive template-rendered, as this view. */
    public static View templateView;

    public static final Error NO_FILL = new Error("No Fill");

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
