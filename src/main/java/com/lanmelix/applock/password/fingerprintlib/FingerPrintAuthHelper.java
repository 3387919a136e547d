/*
 * Runs one fingerprint scan through the platform FingerprintManager and turns each outcome into a
 * single call on the callback. startAuth checks, in order, the Android version, then the reader
 * and permission, then enrolled fingers. It stops at the first failed check with that check's own
 * callback method, and starts listening only when all pass.
 */
package com.lanmelix.applock.password.fingerprintlib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Listens for a fingerprint on the lock screen and reports the result to the callback.
 */
public final class FingerPrintAuthHelper {
    /**
     * Each code marks which framework callback produced the onAuthFailed call, so callers can tell
     * a hard error from a hint or a plain mismatch.
     */
    public static final int CANNOT_RECOGNIZE_ERROR = 456;
    public static final int NON_RECOVERABLE_ERROR = 566;
    public static final int RECOVERABLE_ERROR = 843;

    public final Activity activity;
    public final FingerPrintAuthCallback callback;

    private FingerPrintAuthHelper(Activity activity, FingerPrintAuthCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Activity activity, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(activity, callback);
    }

    public void startAuth() {
        // FingerprintManager exists only from API 23, so older devices are turned away before it
        // is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        // A missing service, no reader and a denied USE_FINGERPRINT permission are all reported as
        // no hardware.
        if (manager == null || !manager.isHardwareDetected()
                || activity.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerPrintRegistered();
            return;
        }
        // No CryptoObject is passed, so onAuthSuccess receives null. A null Handler makes the
        // system deliver the callbacks on the main thread.
        manager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onAuthFailed(NON_RECOVERABLE_ERROR, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthFailed(RECOVERABLE_ERROR, String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognized");
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthSuccess(result.getCryptoObject());
            }
        }, null);
    }
}
