/*
 * Routes lifecycle events to AppOpenSplashManager. Only ON_START reaches it, as a call to onStart;
 * the any-event pass and all other events are ignored.
 */
package com.lanmelix.applock.password.AllAds.Google;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenSplashManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The manager whose onStart is invoked; fixed at construction.
     */
    public final AppOpenSplashManager mReceiver;

    public AppOpenSplashManager_LifecycleAdapter(AppOpenSplashManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass returns at once because the receiver has no handler for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger, onStart is called directly.
            if (hasLogger) {
                // The logger records each call type so onStart runs only once per dispatch.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
