/*
 * Reacts to fingerprint results on the lock screen of PatternScreenView_Activity. Success unlocks
 * and launches the guarded app, and an unrecognised finger shakes the note text. A non-recoverable
 * error tells the user to fall back to pattern or PIN, chosen by the stored ISPATTREN flag. The
 * remaining callbacks only log.
 */
package applock.listeners;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.fingerprintlib.FingerPrintAuthCallback;
import com.lanmelix.applock.password.fingerprintlib.FingerPrintAuthHelper;

public final class FingerprintAuthListener implements FingerPrintAuthCallback {
    public final PatternScreenView_Activity activity;

    public FingerprintAuthListener(PatternScreenView_Activity activity) {
        this.activity = activity;
    }

    /**
     * A recoverable error only logs and leaves the sensor to retry. Codes matching none of the
     * three helper constants do nothing.
     */
    public void onAuthFailed(int code, String message) {
        if (code != FingerPrintAuthHelper.CANNOT_RECOGNIZE_ERROR) {
            if (code != FingerPrintAuthHelper.NON_RECOVERABLE_ERROR) {
                if (code == FingerPrintAuthHelper.RECOVERABLE_ERROR) {
                    Log.e("Biometric : ", "RECOVERABLE_ERROR");
                }
            } else {
                Log.e("Biometric : ", "NON_RECOVERABLE_ERROR");
                // The hint follows the lock type the user set up, so a pattern user is not told to
                // enter a PIN.
                if (this.activity.prefsHelper.getBoolean("ISPATTREN")) {
                    this.activity.noteText.setText("Use pattern lock (use fingerprint after 2min)");
                } else {
                    this.activity.noteText.setText("Use pin lock (use fingerprint after 2min)");
                }
            }
        } else {
            Log.e("Biometric : ", "CANNOT_RECOGNIZE_ERROR");
            // Shakes and vibrates the note text view as feedback without changing its message.
            PatternScreenView_Activity.shakeAndVibrate(this.activity, this.activity.noteText);
        }
    }

    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        Log.e("Biometric : ", "onAuthSuccess");
        this.activity.unlockAndLaunch();
    }

    public void onBelowMarshmallow() {
        Log.e("Biometric : ", "onBelowMarshmallow");
    }

    public void onNoFingerPrintHardwareFound() {
        Log.e("Biometric : ", "onNoFingerPrintHardwareFound");
    }

    public void onNoFingerPrintRegistered() {
        Log.e("Biometric : ", "onNoFingerPrintRegistered");
    }
}
