/*
 * Checks a completed PIN on the lock screen against the stored PIN_PIN value. A match unlocks and
 * launches the guarded app. A miss counts the attempt, may take an intruder photo, and shakes the
 * indicator dots.
 */
package applock.listeners;

import android.util.Log;
import android.widget.Toast;

import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Mainutils.CameraHolder;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.pinlocklib.IndicatorDots;
import com.lanmelix.applock.password.pinlocklib.PinLockView;

import pinlock.PinLockListener;

public final class PatternPinListener implements PinLockListener {
    public final IndicatorDots dots;
    public final PatternScreenView_Activity activity;
    public final PinLockView pinView;

    public PatternPinListener(PatternScreenView_Activity activity, PinLockView pinLockView, IndicatorDots indicatorDots) {
        this.activity = activity;
        this.pinView = pinLockView;
        this.dots = indicatorDots;
    }

    public void onPinEmpty() {
    }

    public void onPinChanged() {
    }

    public void onPinComplete(String pin) {
        Log.e("PINCODE==>", "PIN entered");
        // The entry is cleared before comparing, so the field is empty whichever branch runs.
        this.pinView.clearPin();
        if (this.activity.prefsHelper.getString("PIN_PIN").equals(pin)) {
            this.activity.unlockAndLaunch();
            return;
        }
        int attempts = this.activity.attemptCount;
        // Uses the count from before this miss. If attemptCount starts at 0, misses one to three
        // raise it to 3, so the fourth miss sees 3 % 3 == 0 and triggers a photo, and again on the
        // seventh, tenth and so on.
        if (attempts % 3 == 0 && attempts != 0) {
            Log.e("SELFIIe", "" + SharedPrefsHelper.getInstance().getBoolean("AutoRecordPic"));
            // A photo is only taken when the AutoRecordPic setting is also on.
            if (SharedPrefsHelper.getInstance().getBoolean("AutoRecordPic")) {
                new CameraHolder(this.activity).capturePhoto();
                Toast.makeText(this.activity, "Photo saved to Pictures\\iSelfie", Toast.LENGTH_SHORT).show();
            }
        }
        this.activity.attemptCount++;
        PatternScreenView_Activity.shakeAndVibrate(this.activity, this.dots);
        this.pinView.clearPin();
    }
}
