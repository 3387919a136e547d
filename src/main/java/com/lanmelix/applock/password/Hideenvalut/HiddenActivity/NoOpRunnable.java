/*
 * Runnable that does nothing; posting it to the UI thread has no effect.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
