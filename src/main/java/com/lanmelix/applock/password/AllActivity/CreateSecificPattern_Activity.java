/*
 * Re-creates one specific lock secret, pin or pattern, using the same twice-entry flow on the same
 * layout as first-time setup. The ISPATTREN intent extra chooses the mode, and the switch link is
 * hidden. savedSecret and isFirstEntry carry the first entry to the confirmation step, and Reset
 * clears them. A confirmed pin stores PIN_PIN and ISPINCREATED. A confirmed pattern stores
 * PATTENRM_PIN, ISPATTERNCREATED and ISPATTREN. Either match then leaves through onBackPressed. No
 * service is started, no theme is written and no interstitial is shown. Native ads follow the same
 * show-place rules as setup.
 */
package com.lanmelix.applock.password.AllActivity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.Mainutils.PatternLockView;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.pinlocklib.IndicatorDots;
import com.lanmelix.applock.password.pinlocklib.PinLockView;

import pinlock.PinLockListener;

public class CreateSecificPattern_Activity extends AppCompatActivity {

    public TextView textView_tag, textView_Reset;

    /**
     * First entry awaiting confirmation; empty after reset.
     */
    public String savedSecret = "";
    /**
     * True while the next completed entry should be stored rather than compared.
     */
    public Boolean isFirstEntry = true;
    public PatternLockView patternLockView;
    /**
     * Decides which prompt Reset restores and which way the hidden toggle would switch.
     */
    public boolean is_pattern_view = true;
    public SharedPrefsHelper preferenceStore;


    /**
     * Horizontal shake through the listed offsets over 1000 ms, back to 0, plus a 500 ms
     * vibration, using VibrationEffect on API 26 and above.
     */
    public static void shakeView(CreateSecificPattern_Activity activity, View view) {
        ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1000L).start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with show place 2 triggers a native ad on return.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 2) {
            new NativeAdRouter().showNative(this, null);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_pattern);

        // Nonzero show places place the native ad at creation; place 0 is handled in onResume.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() != 0) {
            new NativeAdRouter().showNative(this, null);
        }

        // A missing extra reads as false, which opens the pin mode.
        boolean ISPATTERN = getIntent().getBooleanExtra("ISPATTREN", false);
        preferenceStore = SharedPrefsHelper.getInstance();

        final TextView goWithText = findViewById(R.id.txt_go_with);
        final LinearLayout lnr_pinlock = findViewById(R.id.lnr_pinlock);
        textView_tag = findViewById(R.id.txt_tag);
        textView_Reset = findViewById(R.id.txt_reset);
        patternLockView = findViewById(R.id.patternLockView);
        textView_Reset.setVisibility(View.INVISIBLE);
        // Hiding the link fixes the mode chosen from the extra, though its click listener is still
        // set below.
        goWithText.setVisibility(View.GONE);

        // Shows only the input for the chosen mode and puts the flow at its first-entry step.
        if (ISPATTERN) {
            textView_tag.setText("Create pattern lock");
            SpannableString content = new SpannableString("Go with pin lock");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            goWithText.setText(content);
            patternLockView.setVisibility(View.VISIBLE);
            lnr_pinlock.setVisibility(View.GONE);
            is_pattern_view = true;
            isFirstEntry = true;
            textView_Reset.performClick();

        } else {
            textView_tag.setText("Create pin lock");
            SpannableString content = new SpannableString("Go with pattern lock");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            goWithText.setText(content);
            patternLockView.setVisibility(View.GONE);
            lnr_pinlock.setVisibility(View.VISIBLE);
            is_pattern_view = false;
            isFirstEntry = true;
            textView_Reset.performClick();
        }


        goWithText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_pattern_view) {
                    textView_tag.setText("Create pin lock");
                    SpannableString content = new SpannableString("Go with pattern lock");
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    goWithText.setText(content);
                    patternLockView.setVisibility(View.GONE);
                    lnr_pinlock.setVisibility(View.VISIBLE);
                    is_pattern_view = false;
                    isFirstEntry = true;
                    textView_Reset.performClick();
                } else {
                    textView_tag.setText("Create pattern lock");
                    SpannableString content = new SpannableString("Go with pin lock");
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    goWithText.setText(content);
                    patternLockView.setVisibility(View.VISIBLE);
                    lnr_pinlock.setVisibility(View.GONE);
                    is_pattern_view = true;
                    isFirstEntry = true;
                    textView_Reset.performClick();
                }
            }
        });

        // Reset hides itself, restores the first-entry prompt for the current mode and empties the
        // stored first entry.
        textView_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView_Reset.setVisibility(View.INVISIBLE);
                isFirstEntry = true;
                if (is_pattern_view) {
                    textView_tag.setText("Create pattern lock");
                } else {
                    textView_tag.setText("Create pin lock");
                }
                savedSecret = "";
            }
        });


        PinLockView mPinLockView = findViewById(R.id.pin_lock_view1);
        IndicatorDots mIndicatorDots = findViewById(R.id.indicator_dots);
        // Four-digit pins with white digits, white delete button, and white filled and gray empty
        // dots.
        mPinLockView.setPinLength(4);
        mIndicatorDots.setIndicatorType(0);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        mPinLockView.setDeleteButtonColor(ContextCompat.getColor(this, R.color.white));
        mPinLockView.setmButtonBackgroundDrawabled(getResources().getDrawable(R.drawable.circlebutton_pressed));
        mIndicatorDots.filledBackgroundColor = ColorStateList.valueOf(getResources().getColor(R.color.white));
        mIndicatorDots.emptyBackgroundColor = ColorStateList.valueOf(getResources().getColor(R.color.gray));
        // The dots linked here are the ones shaken on a mismatch.
        mPinLockView.indicatorDots = mIndicatorDots;

        mPinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinEmpty() {

            }

            @Override
            public void onPinChanged() {

            }

            @Override
            public void onPinComplete(String pin) {
                Log.e("PINCODE==>", "pin entered");
                // Example: 5678 then 5678 saves "5678"; 5678 then 5687 shakes, clears and keeps
                // "5678" for another confirmation try.
                if (isFirstEntry.booleanValue()) {
                    savedSecret = pin;
                    isFirstEntry = false;
                    textView_tag.setText("Comform pin lock");
                    textView_Reset.setVisibility(View.VISIBLE);
                    mPinLockView.clearPin();
                } else if (savedSecret.equals(pin)) {
                    Log.e("PATTERN = > ", "Entert PASSWORD_CORRECT ");
                    // Only the pin and its created flag are written; ISPATTREN is left as it was.
                    preferenceStore.putString("PIN_PIN", pin);
                    preferenceStore.putBoolean("ISPINCREATED", true);
                    // Leaves the screen through the plain back handling once the pin is saved.
                    onBackPressed();

                } else {
                    shakeView(CreateSecificPattern_Activity.this, mIndicatorDots);
                    mPinLockView.clearPin();
                    Toast.makeText(CreateSecificPattern_Activity.this, "pin not match", Toast.LENGTH_SHORT).show();
                    Log.e("PATTERN = > ", "Entert PASSWORD_ERROR ");
                }
            }
        });


        // Vibration and line visibility come from the same preferences used by first-time setup,
        // each defaulting to true.
        patternLockView.setVibration(this, SharedPrefsHelper.getInstance().getBooleanWithDefault("pattern_vibration", true));
        patternLockView.setPatternVisible(SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_hide_line", true));

        textView_tag.setTextColor(Color.parseColor("#FFFFFFFF"));
        goWithText.setTextColor(Color.parseColor("#FFFFFFFF"));
        textView_Reset.setTextColor(Color.parseColor("#FFFFFFFF"));

        ImageView imgThemebg;
        imgThemebg = findViewById(R.id.imgThemebg);
        imgThemebg.setImageResource(R.drawable.bg_other);

        // Translucent white lines and dimension-sized dots, with one drawable for each dot state.
        final float dotSize = getResources().getDimension(R.dimen._50sdp);
        final int lineColor = Color.parseColor("#a2ffffff");


        Drawable dotNormal = getResources().getDrawable(R.drawable.ic_theme1_unselected);
        Drawable dotSelect = getResources().getDrawable(R.drawable.ic_theme1_selected);
        Drawable dotWrong = getResources().getDrawable(R.drawable.ic_theme1_error);
        Drawable dotCorrect = getResources().getDrawable(R.drawable.ic_theme1_success);

        patternLockView.setThemeDrawables(dotNormal, dotSelect, dotWrong, dotCorrect, dotSize, lineColor);

        patternLockView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onPatternEntered(PatternLockView.Pattern pattern) {
                Log.d("TAG", "password length " + pattern.ids.size());
                // Dot ids are concatenated in order without separators; for example, 3, 4, 5
                // becomes "345".
                StringBuilder str = new StringBuilder("");
                for (int j = 0; j < pattern.ids.size(); j++) {
                    str.append(pattern.ids.get(j));
                }
                Log.e("PATTERN = > ", "Entert password ");

                // The first draw is stored and the prompt switches to confirmation, with the Reset
                // link shown.
                if (isFirstEntry) {
                    savedSecret = str.toString();
                    isFirstEntry = false;
                    textView_tag.setText("Comform pattern lock");
                    textView_Reset.setVisibility(View.VISIBLE);


                } else if (savedSecret.equals(str.toString())) {
                    Log.e("PATTERN = > ", "Entert PASSWORD_CORRECT ");
                    // A matching pattern is saved and marked as created and as the active lock
                    // type before the screen closes.
                    preferenceStore.putString("PATTENRM_PIN", str.toString());
                    preferenceStore.putBoolean("ISPATTERNCREATED", true);
                    preferenceStore.putBoolean("ISPATTREN", true);
                    onBackPressed();
                    // Returns 1 for a match, 2 for a mismatch and 0 after a first draw, as
                    // PatternLockView's callback value.
                    return 1;

                } else {
                    Log.e("PATTERN = > ", "Entert PASSWORD_ERROR ");
                    return 2;
                }


                return 0;
            }

        });


    }

    @Override
    public final void onResume() {
        super.onResume();

        // With the full-screen setting on, the navigation bar is hidden in sticky immersive mode.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // Show place 0 places a native ad on every resume.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 0) {
            new NativeAdRouter().showNative(this, null);
        }
    }


    @Override
    public final void onBackPressed() {
        // Back closes through the default handling, with no ad shown first.
        super.onBackPressed();
    }
}
