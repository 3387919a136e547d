package fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Whether the device has a fingerprint reader and at least one enrolled finger.
 */
public final class FingerprintHelper {
    public final FingerprintManagerCompat fingerprintManager;

    public FingerprintHelper(Context context) {
        fingerprintManager = FingerprintManagerCompat.from(context);
    }

    public boolean isHardwareDetected() {
        return fingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return fingerprintManager.hasEnrolledFingerprints();
    }
}
