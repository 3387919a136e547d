/*
 * The pattern view and the PIN pad each turn a finished entry into a string and pass it to
 * onSecretEntered. That method keeps the first entry in firstEntry and compares the second entry
 * against it. showType clears firstEntry and swaps which widget is visible. It runs at start, on
 * "Go with ..." and on the reset link, so any of these restarts the two-step entry. isPattern
 * starts from the stored "ISPATTREN" flag and is written back together with the new secret.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.PatternLockView;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.pinlocklib.IndicatorDots;
import com.lanmelix.applock.password.pinlocklib.PinLockView;

import pinlock.PinLockListener;

/**
 * Sets a new password, entered twice: a pattern or a 4-digit PIN, starting with the current type
 * ("Go with ..." switches it). It is stored under the keys the lock screen reads, then the screen
 * returns RESULT_OK.
 */
public class ResetPinActivity extends AppCompatActivity {
    public SharedPrefsHelper preferenceStore;
    public boolean isPattern;
    public String firstEntry = "";
    public TextView tagText, resetText, goWithText;
    public LinearLayout pinLayout;
    public PatternLockView patternLockView;
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pattern);
        preferenceStore = SharedPrefsHelper.getInstance();
        // Decides which of the two widgets showType displays first.
        isPattern = preferenceStore.getBoolean("ISPATTREN");
        tagText = findViewById(R.id.txt_tag);
        resetText = findViewById(R.id.txt_reset);
        goWithText = findViewById(R.id.txt_go_with);
        pinLayout = findViewById(R.id.lnr_pinlock);
        patternLockView = findViewById(R.id.patternLockView);
        pinLockView = findViewById(R.id.pin_lock_view1);
        indicatorDots = findViewById(R.id.indicator_dots);
        ((ImageView) findViewById(R.id.imgThemebg)).setImageResource(R.drawable.bg_other);

        // The "true" defaults apply when these settings were never stored.
        patternLockView.setVibration(this, SharedPrefsHelper.getInstance().getBooleanWithDefault("pattern_vibration", true));
        patternLockView.setPatternVisible(SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_hide_line", true));
        patternLockView.setThemeDrawables(ContextCompat.getDrawable(this, R.drawable.ic_theme1_unselected), ContextCompat.getDrawable(this, R.drawable.ic_theme1_selected),
                ContextCompat.getDrawable(this, R.drawable.ic_theme1_error), ContextCompat.getDrawable(this, R.drawable.ic_theme1_success),
                getResources().getDimension(R.dimen._50sdp), Color.parseColor("#a2ffffff"));
        patternLockView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onPatternEntered(PatternLockView.Pattern pattern) {
                // Dot ids are joined with no separator, so an L drawn through dots 1, 4, 7, 8, 9
                // becomes "14789".
                StringBuilder str = new StringBuilder();
                for (int id : pattern.ids) {
                    str.append(id);
                }
                // The return value tells the view how to show the entry: 0 after the first entry,
                // 1 once stored, 2 on a mismatch.
                return onSecretEntered(str.toString());
            }
        });

        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        pinLockView.setDeleteButtonColor(ContextCompat.getColor(this, R.color.white));
        pinLockView.setmButtonBackgroundDrawabled(ContextCompat.getDrawable(this, R.drawable.circlebutton_pressed));
        indicatorDots.filledBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white));
        indicatorDots.emptyBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray));
        indicatorDots.setIndicatorType(0);
        pinLockView.indicatorDots = indicatorDots;
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinEmpty() {
            }

            @Override
            public void onPinChanged() {
            }

            @Override
            public void onPinComplete(String pin) {
                // Cleared before the check, so the pad is empty for the confirming entry and also
                // after a mismatch.
                pinLockView.clearPin();
                onSecretEntered(pin);
            }
        });

        goWithText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching type goes through showType, which drops any first entry, so a pattern
                // can never be confirmed with a PIN.
                isPattern = !isPattern;
                showType();
            }
        });
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts from the first entry without changing the type.
                showType();
            }
        });
        showType();
    }

    public final void showType() {
        // Nothing has been entered yet, so the reset link has nothing to undo and is hidden.
        firstEntry = "";
        resetText.setVisibility(View.INVISIBLE);
        patternLockView.setVisibility(isPattern ? View.VISIBLE : View.GONE);
        pinLayout.setVisibility(isPattern ? View.GONE : View.VISIBLE);
        tagText.setText(isPattern ? "Create new pattern lock" : "Create new pin lock");
        goWithText.setText(isPattern ? "Go with pin lock" : "Go with pattern lock");
    }

    /**
     * 0 = first entry taken, 1 = confirmed and stored, 2 = the two entries differ.
     */
    public final int onSecretEntered(String secret) {
        if (firstEntry.isEmpty()) {
            firstEntry = secret;
            tagText.setText(isPattern ? "Confirm pattern lock" : "Confirm pin lock");
            resetText.setVisibility(View.VISIBLE);
            return 0;
        }
        // firstEntry is kept on a mismatch, so the next attempt is again compared with the first
        // entry; only the reset link or a type switch discards it.
        if (!firstEntry.equals(secret)) {
            Toast.makeText(this, isPattern ? "pattern not match" : "pin not match", Toast.LENGTH_SHORT).show();
            return 2;
        }
        // Each type writes only its own secret key and created flag, so a PIN saved now leaves an
        // earlier stored pattern in place; "ISPATTREN" records which one is active.
        if (isPattern) {
            preferenceStore.putString("PATTENRM_PIN", secret);
            preferenceStore.putBoolean("ISPATTERNCREATED", true);
        } else {
            preferenceStore.putString("PIN_PIN", secret);
            preferenceStore.putBoolean("ISPINCREATED", true);
        }
        preferenceStore.putBoolean("ISPATTREN", isPattern);
        // Set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        return 1;
    }
}
