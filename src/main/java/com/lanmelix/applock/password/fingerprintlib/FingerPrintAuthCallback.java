package com.lanmelix.applock.password.fingerprintlib;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Results of a fingerprint scan. onAuthFailed codes: FingerPrintAuthHelper.CANNOT_RECOGNIZE_ERROR,
 * NON_RECOVERABLE_ERROR, RECOVERABLE_ERROR.
 */
public interface FingerPrintAuthCallback {
    void onAuthFailed(int code, String message);

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onBelowMarshmallow();

    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();
}
