/*
 * Handles the submit button of the security-question screen QSActivity in two modes. In forgotPass
 * mode it checks the chosen question and typed answer against the stored KEY_QUESTION and
 * KEY_ANSWER, ignoring case, and after an interstitial ad opens ResetPinActivity. In any other
 * mode it saves the question and answer, sets setup flags, decides whether fingerprint unlock can
 * be enabled, starts LockAppService and, after the ad, opens StartActivity. On both paths the next
 * screen starts only from the ad's onAdClosed callback.
 */
package applock.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.lanmelix.applock.password.AllActivity.QSActivity;
import com.lanmelix.applock.password.AllActivity.ResetPinActivity;
import com.lanmelix.applock.password.AllActivity.StartActivity;
import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.safedk.android.utils.Logger;

import ads.InterstitialAdHelper;
import service.ServiceStarter;

public final class QuestionSubmitListener implements View.OnClickListener {
    public final QSActivity activity;

    public QuestionSubmitListener(QSActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The answer is taken as typed without trimming, so an answer of only spaces passes the
        // length check.
        String answer = this.activity.answerInput.getText().toString();
        // An empty selectedQuestion means no question was picked; the field must be non-null here.
        if (this.activity.selectedQuestion.equals("")) {
            Toast.makeText(this.activity, "Please select valid question !!", Toast.LENGTH_SHORT).show();
        } else if (answer.length() == 0) {
            Toast.makeText(this.activity, "Please enter valid answer !!", Toast.LENGTH_SHORT).show();
        } else if (this.activity.openMode.equalsIgnoreCase("forgotPass")) {
            // Both question and answer are compared ignoring case, so "Blue" matches a stored
            // "blue".
            if (!this.activity.prefsHelper.getString("KEY_QUESTION").equalsIgnoreCase(this.activity.selectedQuestion)) {
                Toast.makeText(this.activity, "Wrong Question", Toast.LENGTH_SHORT).show();
            } else if (!this.activity.prefsHelper.getString("KEY_ANSWER").equalsIgnoreCase(answer)) {
                Toast.makeText(this.activity, "Wrong Answer", Toast.LENGTH_SHORT).show();
            } else {
                // The flag is written before the ad, so it is set even if the close callback never
                // runs.
                this.activity.prefsHelper.putBoolean("PATTENRM_CREATED", true);
                new InterstitialAdHelper().showInterstitial(this.activity, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(QuestionSubmitListener.this.activity, ResetPinActivity.class);
                        startActivityForResultLogged(QuestionSubmitListener.this.activity, intent, 1000);
                        // finish runs only inside the callback, after the reset screen has been
                        // started.
                        QuestionSubmitListener.this.activity.finish();
                    }
                });
            }
        } else {
            this.activity.prefsHelper.putBoolean("PATTENRM_CREATED", true);
            // Setup mode overwrites any earlier question and answer without comparing them.
            this.activity.prefsHelper.putString("KEY_QUESTION", this.activity.selectedQuestion);
            this.activity.prefsHelper.putString("KEY_ANSWER", answer);
            this.activity.prefsHelper.putBoolean("QUE_CREATED", true);
            SharedPrefsHelper.getInstance().putBoolean("app_lock_state", true);

            // Fingerprint unlock is enabled only when hardware is present, at least one
            // fingerprint is enrolled, the API is M or later and USE_FINGERPRINT is granted. Every
            // other case stores false, and an exception leaves the flag unchanged while setup
            // continues.
            try {
                if (!this.activity.fingerprintHelper.isHardwareDetected()) {
                    SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", false);
                } else if (!this.activity.fingerprintHelper.hasEnrolledFingerprints()) {
                    SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", false);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && this.activity.checkCallingOrSelfPermission("android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED) {
                    SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", true);
                } else {
                    SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ServiceStarter starter = ServiceStarter.getInstance();
            // The context is assigned on the shared starter instance first, so startService runs
            // with this activity.
            starter.context = this.activity;
            starter.startService(LockAppService.class);
            new InterstitialAdHelper().showInterstitial(this.activity, new InterstitialAdHelper.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(QuestionSubmitListener.this.activity, StartActivity.class);
                    startActivityForResultLogged(QuestionSubmitListener.this.activity, intent, 1000);
                }
            });
            // Here the activity finishes right after the ad is requested, not inside the close
            // callback as in forgotPass mode.
            this.activity.finish();
        }
    }

    // Starts the activity through the SafeDK-logged call; a null intent is ignored.
    private static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
