/*
 * Receives a finished pattern from PatternLockView and turns its dot ids into a string to compare
 * with the stored PATTENRM_PIN. A match unlocks and launches; a miss may take an intruder photo,
 * then counts the attempt and shakes the view.
 */
package applock.listeners;

import android.widget.Toast;

import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Mainutils.CameraHolder;
import com.lanmelix.applock.password.Mainutils.PatternLockView;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

/**
 * Checks a drawn pattern against the stored one (PATTENRM_PIN). A wrong pattern counts as a
 * failed attempt, as a wrong PIN does in PinEntryListener.
 */
public final class PatternCallback implements PatternLockView.CallBack {
    public final PatternScreenView_Activity activity;

    public PatternCallback(PatternScreenView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public int onPatternEntered(PatternLockView.Pattern pattern) {
        StringBuilder str = new StringBuilder();
        // Ids are joined with no separator, e.g. dots 0, 4, 8 give "048".
        for (int id : pattern.ids) {
            str.append(id);
        }
        if (this.activity.prefsHelper.getString("PATTENRM_PIN").equals(str.toString())) {
            this.activity.unlockAndLaunch();
            return 1;
        }
        int attempts = this.activity.attemptCount;
        // The count is read before the increment, so from 0 the photo comes on the 4th, 7th and
        // every third wrong pattern after that.
        if (attempts % 3 == 0 && attempts != 0 && SharedPrefsHelper.getInstance().getBoolean("AutoRecordPic")) {
            new CameraHolder(this.activity).capturePhoto();
            Toast.makeText(this.activity, "Photo saved to Pictures\\iSelfie", Toast.LENGTH_SHORT).show();
        }
        this.activity.attemptCount++;
        PatternScreenView_Activity.shakeAndVibrate(this.activity, this.activity.patternLockView);
        return 2;
    }
}
