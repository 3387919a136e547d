/*
 * Bundles the application Context with a wall clock and a monotonic clock for
 * NotificationUrlHandler, supplied through constructor injection.
 */
package app.transport;

import android.content.Context;

import javax.inject.Inject;

import clock.ClockSource;

public final class TransportDependencies {
    public final Context context;
    public final ClockSource monotonicClock;
    public final ClockSource wallClock;

    @Inject
    public TransportDependencies(Context context, ClockSource wallClock, ClockSource monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
