/*
 * Shows a lock screen over another app, or over this app's own start, and unlocks it with a
 * pattern grid, a 4-digit PIN pad or a fingerprint. onCreate reads the target package and caller
 * from the intent extras and picks the pattern or PIN mode from shared preferences. It themes that
 * mode from a downloaded theme when one loads, or else from the built-in drawables. It then hands
 * this activity to the pattern, PIN and fingerprint listeners, and unlockAndLaunch is the public
 * path that releases the lock and leaves. lockPackageName and lockFrom are shared state that
 * onNewIntent replaces. resumeHandled makes onResume load the ad once until it is cleared again
 * before the activity leaves.
 */
package com.lanmelix.applock.password.AllActivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.Mainutils.PatternLockView;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemeUtilsOnline;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.fingerprintlib.FingerPrintAuthHelper;
import com.lanmelix.applock.password.pinlocklib.IndicatorDots;
import com.lanmelix.applock.password.pinlocklib.PinLockView;
import com.safedk.android.utils.Logger;

import applock.data.AppLockManager;
import applock.listeners.FingerprintAuthListener;
import applock.listeners.PatternCallback;
import applock.listeners.PatternPinListener;
import applock.listeners.PinEntryListener;
import reporting.ErrorReporter;
import service.ServiceStarter;
import applock.theme.PatternThemeConfig;
import applock.theme.PinThemeConfig;

public class PatternScreenView_Activity extends Activity {
    /**
     * Views found in onCreate; they are null until setContentView and the findViewById calls there
     * have run.
     */
    public TextView noteText;
    public TextView forgotPassText;
    public ImageView themeBackground;
    public PatternLockView patternLockView;

    /**
     * Built in onCreate; unlockAndLaunch uses it to mark the target package unlocked, so it must
     * not be called before onCreate.
     */
    public AppLockManager lockManager;

    public PackageManager packageManager;
    public SharedPrefsHelper prefsHelper;
    /**
     * Read from the "lock_package_name" and "lock_from" extras in onCreate and replaced in
     * onNewIntent; lockFrom decides which unlock path unlockAndLaunch takes.
     */
    public String lockPackageName, lockFrom;
    public int attemptCount = 1;
    /**
     * Set true by the first onResume so that later resumes skip the ad setup; it is cleared before
     * leaving through unlockAndLaunch or the forgot-password link.
     */
    public boolean resumeHandled = false;

    /**
     * Assigned only in the default pattern theme, as white with alpha 0xA2 (162 of 255, about 64%
     * opaque), and used there as the pattern line colour.
     */
    public int defaultTextColor;

    /**
     * Shakes the view sideways over 1000 ms with swings of 25, 15 and then 6 pixels, ending at 0
     * so it comes back to its place, and vibrates for 300 ms; the activity is used only to get the
     * vibrator service.
     */
    public static void shakeAndVibrate(PatternScreenView_Activity activity, View view) {
        ObjectAnimator.ofFloat(view, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f,
                -6.0f, 0.0f).setDuration(1000L).start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 the plain duration call is used instead.
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            // Returning here keeps the older duration-only vibrate call below from running as well
            // on API 26 and above.
            return;
        }
        vibrator.vibrate(300);
    }

    // Removes the translucent status bar flag from the window.
    public static void clearTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // ANDing with the complement clears only the translucent-status bit and leaves every other
        // window flag as it was.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The flag change takes effect only once the changed attributes are set back on the
        // window.
        window.setAttributes(attributes);
    }

    public final void unlockAndLaunch() {
        // Clearing this lets onResume set up the ad again if this same instance is resumed later.
        resumeHandled = false;

        // Coming from this app's own main entry, unlocking turns the lock state on, starts
        // LockAppService and opens StartActivity instead of launching another package.
        if (lockFrom.equals("lock_from_lock_main_activity")) {
            SharedPrefsHelper.getInstance().putBoolean("app_lock_state", true);
            ServiceStarter serviceStarter = ServiceStarter.getInstance();
            // The starter's context has to be set before startService is called on it.
            serviceStarter.context = this;
            serviceStarter.startService(LockAppService.class);

            startActivitySafely(this, new Intent(PatternScreenView_Activity.this, StartActivity.class));
            finish();
            return;
        }

        // For any other caller, the unlock time and package are saved to preferences and also sent
        // as extras of the "UNLOCK_ACTION" broadcast. The two currentTimeMillis calls are
        // separate, so the two values can differ by a few milliseconds.
        SharedPrefsHelper.getInstance().putLong("lock_curr_milliseconds", System.currentTimeMillis());
        SharedPrefsHelper.getInstance().putString("last_load_package_name", lockPackageName);
        Intent intent = new Intent("UNLOCK_ACTION");
        intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
        intent.putExtra("LOCK_SERVICE_LASTAPP", lockPackageName);

        sendBroadcast(intent);
        // The package is marked unlocked in lockManager only after the broadcast has been sent.
        lockManager.setLocked(lockPackageName, false);

        // getLaunchIntentForPackage returns null for a package with no launcher activity.
        // startActivitySafely then does nothing, and the screen simply finishes.
        startActivitySafely(this, getPackageManager().getLaunchIntentForPackage(lockPackageName));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Stable, fullscreen layout flags, together with the cleared translucent flag and the
        // transparent colour, draw the content behind the status bar.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);
        clearTranslucentStatus(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Portrait is requested only below API 26. Any exception from the request is printed and
        // ignored, so onCreate goes on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_patternscreenveiw);
        Log.e("LockScreenView : ", "onCreate");
        prefsHelper = SharedPrefsHelper.getInstance();


        try {
            // Places the ad container 10sdp from each side and one status bar height from the top,
            // so it sits below the bar. For example, a 24dp bar at density 3 gives a 72 px top
            // margin. If the system dimen is not found the top margin is 0, and if reading it
            // throws the top margin falls back to 10sdp.
            RelativeLayout nativeView = findViewById(R.id.ad_native);
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            try {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int topInset = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
                adLayoutParams.setMargins((int) this.getResources().getDimension(R.dimen._10sdp), topInset, (int) this.getResources().getDimension(R.dimen._10sdp), 0);
            } catch (Exception e) {
                adLayoutParams.setMargins((int) this.getResources().getDimension(R.dimen._10sdp), (int) this.getResources().getDimension(R.dimen._10sdp), (int) this.getResources().getDimension(R.dimen._10sdp), 0);
            }

            nativeView.setLayoutParams(adLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout lnrPinLock = findViewById(R.id.lnr_pinlock);
        patternLockView = findViewById(R.id.patternLockView);
        themeBackground = findViewById(R.id.imgThemebg);
        forgotPassText = findViewById(R.id.txtForgotpass);
        noteText = findViewById(R.id.txtNotetext);

        // The package name, caller and managers must be set here before showAppLogo and
        // unlockAndLaunch, which both read them.
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        lockFrom = getIntent().getStringExtra("lock_from");
        packageManager = getPackageManager();
        lockManager = new AppLockManager(this);

        Log.e("LOCKPATTERNNO==>", "" + prefsHelper.prefs.getInt("THEME_NO", 0));
        // ISPATTREN chooses the mode. The other mode's views are set to GONE, so only one input is
        // shown and takes space.
        if (prefsHelper.getBoolean("ISPATTREN")) {
            lnrPinLock.setVisibility(View.GONE);
            patternLockView.setVisibility(View.VISIBLE);
            // Both settings default to true when the preference has never been saved.
            patternLockView.setVibration(PatternScreenView_Activity.this, SharedPrefsHelper.getInstance().getBooleanWithDefault("pattern_vibration", true));
            patternLockView.setPatternVisible(SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_hide_line", true));
            ThemeUtilsOnline themeUtils = new ThemeUtilsOnline();
            // This first call only tests whether the custom theme can be loaded. Its result is
            // thrown away, and on failure IS_CUSTOM_PATTERN is cleared so that the check below
            // falls back to the built-in theme instead of repeating the failing call.
            try {
                themeUtils.getPatternTheme(PatternScreenView_Activity.this);
            } catch (Exception e) {
                prefsHelper.putBoolean("IS_CUSTOM_PATTERN",false);
            }

            if (prefsHelper.getBoolean("IS_CUSTOM_PATTERN")) {
                Log.e("setPatternLock : ", "IS_CUSTOM_PATTERN");
                PatternThemeConfig themeConfig = themeUtils.getPatternTheme(PatternScreenView_Activity.this);
                // Glide shows the bundled background if the theme's background cannot be loaded.
                Glide.with(this).load(themeConfig.backgroundUrl).centerCrop().error(R.drawable.bg_other).into(themeBackground);
                forgotPassText.setTextColor(Color.parseColor(themeConfig.textColorHex));
                noteText.setTextColor(Color.parseColor(themeConfig.textColorHex));

                float normalSize = getResources().getDimension(themeConfig.dimenRes);
                int lineColor = Color.parseColor(themeConfig.lineColorHex);
                Log.e("setPatternLock : ", "getNormalRes : " + themeConfig.normalPath);
                // Drawable.createFromPath returns null when the file is missing or cannot be
                // decoded. The success drawable is read from the normal path, so successful cells
                // look the same as idle ones.
                Drawable normalDrawable = Drawable.createFromPath(themeConfig.normalPath);
                Drawable selectedDrawable = Drawable.createFromPath(themeConfig.selectedPath);
                Drawable errorDrawable = Drawable.createFromPath(themeConfig.errorPath);
                Drawable successDrawable = Drawable.createFromPath(themeConfig.normalPath);
                patternLockView.setThemeDrawables(normalDrawable, selectedDrawable, errorDrawable, successDrawable, normalSize, lineColor);
            } else {
                Log.e("setPatternLock : ", "IS_NOT_CUSTOM");
                // Built-in pattern theme. The background comes from the saved THEME_BGG value when
                // IS_CUSTOM_BG is set, or else from the bundled image. Text is white, cells are
                // 50sdp in size and the line uses the 64% white.
                float normalSize = 0;
                int lineColor = 0;
                Drawable normalDrawable = null;
                Drawable selectedDrawable = null;
                Drawable errorDrawable = null;
                Drawable successDrawable = null;
                if(prefsHelper.getBoolean("IS_CUSTOM_BG")){
                    Glide.with(this).load(prefsHelper.getString("THEME_BGG")).centerCrop().error(R.drawable.bg_other).into(themeBackground);
                    forgotPassText.setTextColor(Color.parseColor("#FFFFFFFF"));
                    noteText.setTextColor(Color.parseColor("#FFFFFFFF"));

                    defaultTextColor = Color.parseColor("#a2ffffff");
                }else {
                    Glide.with(this).load(R.drawable.bg_other).centerCrop().error(R.drawable.bg_other).into(themeBackground);
                    forgotPassText.setTextColor(Color.parseColor("#FFFFFFFF"));
                    noteText.setTextColor(Color.parseColor("#FFFFFFFF"));

                    defaultTextColor = Color.parseColor("#a2ffffff");
                }
                normalSize = getResources().getDimension(R.dimen._50sdp);
                lineColor = defaultTextColor;
                normalDrawable = getResources().getDrawable(R.drawable.ic_theme1_unselected);
                selectedDrawable = getResources().getDrawable(R.drawable.ic_theme1_selected);
                errorDrawable = getResources().getDrawable(R.drawable.ic_theme1_error);
                successDrawable = getResources().getDrawable(R.drawable.ic_theme1_success);
                patternLockView.setThemeDrawables(normalDrawable, selectedDrawable, errorDrawable, successDrawable, normalSize, lineColor);
            }
            // The callback is attached only after the drawables are set, for both the custom and
            // the built-in theme.
            patternLockView.setCallBack(new PatternCallback(PatternScreenView_Activity.this));
        } else {
            lnrPinLock.setVisibility(View.VISIBLE);
            patternLockView.setVisibility(View.GONE);
            PinLockView pinLockView;
            IndicatorDots pinIndicatorDot;
            pinLockView = findViewById(R.id.pin_lock_view1);
            pinIndicatorDot = findViewById(R.id.indicator_dots);
            // Same probe as in pattern mode: if loading the PIN theme throws, IS_CUSTOM_PIN is
            // cleared and the default PIN styling is used instead.
            ThemeUtilsOnline themeUtils = new ThemeUtilsOnline();
            try {
                themeUtils.getPinTheme(PatternScreenView_Activity.this);
            } catch (Exception e) {
                prefsHelper.putBoolean("IS_CUSTOM_PIN",false);
            }
            if (prefsHelper.getBoolean("IS_CUSTOM_PIN")) {
                Log.e("PINCODE==>", "IS_CUSTOM_PIN");
                PinThemeConfig themeConfig = themeUtils.getPinTheme(PatternScreenView_Activity.this);
                Glide.with(this).load(themeConfig.backgroundUrl).centerCrop().error(R.drawable.bg_other).into(themeBackground);
                forgotPassText.setTextColor(Color.parseColor(themeConfig.textColorHex));
                noteText.setTextColor(Color.parseColor(themeConfig.textColorHex));
                // The PIN length is fixed at 4 in both themes, so the indicator shows four dots.
                pinLockView.setPinLength(4);
                pinLockView.setTextColor(Color.parseColor(themeConfig.textColorHex));
                pinLockView.setDeleteButtonColor(Color.parseColor(themeConfig.deleteColorHex));
                Drawable buttonBackground = Drawable.createFromPath(themeConfig.buttonBackgroundPath);
                pinLockView.setmButtonBackgroundDrawabled(buttonBackground);
                // The dot colours are assigned as fields before setIndicatorType, and the dots are
                // then linked to the PIN view so that it can update them as digits are entered.
                pinIndicatorDot.filledBackgroundColor = ColorStateList.valueOf(Color.parseColor(themeConfig.dotFilledColorHex));
                pinIndicatorDot.emptyBackgroundColor = ColorStateList.valueOf(Color.parseColor(themeConfig.dotEmptyColorHex));
                pinIndicatorDot.setIndicatorType(0);
                pinLockView.indicatorDots = pinIndicatorDot;
                // The custom theme uses PatternPinListener and the default theme uses
                // PinEntryListener. Each gets the same activity, PIN view and dots.
                pinLockView.setPinLockListener(new PatternPinListener(PatternScreenView_Activity.this,pinLockView,pinIndicatorDot));
            } else {
                Log.e("PINCODE==>", "DEFULT");
                if(prefsHelper.getBoolean("IS_CUSTOM_BG")) {
                    Log.e("PINCODE==>", "DEFULT CUSTOM BG");
                    Glide.with(this).load(prefsHelper.getString("THEME_BGG")).centerCrop().error(R.drawable.bg_other).into(themeBackground);
                    forgotPassText.setTextColor(Color.parseColor("#FFFFFFFF"));
                    noteText.setTextColor(Color.parseColor("#FFFFFFFF"));
                }else {
                    Log.e("PINCODE==>","DEFULT BG");
                    Glide.with(this).load(R.drawable.bg_other).centerCrop().error(R.drawable.bg_other).into(themeBackground);
                    forgotPassText.setTextColor(Color.parseColor("#FFFFFFFF"));
                    noteText.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                // The default PIN pad uses white digits, a white delete button and white filled
                // dots on grey empty dots.
                pinLockView.setPinLength(4);
                pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
                pinLockView.setDeleteButtonColor(ContextCompat.getColor(this, R.color.white));
                Drawable buttonBackground = getResources().getDrawable(R.drawable.circlebutton_pressed);
                pinLockView.setmButtonBackgroundDrawabled(buttonBackground);
                pinIndicatorDot.filledBackgroundColor = ColorStateList.valueOf(getResources().getColor(R.color.white));
                pinIndicatorDot.emptyBackgroundColor = ColorStateList.valueOf(getResources().getColor(R.color.grey));
                pinIndicatorDot.setIndicatorType(0);
                pinLockView.indicatorDots = pinIndicatorDot;
                pinLockView.setPinLockListener(new PinEntryListener(PatternScreenView_Activity.this,pinLockView,pinIndicatorDot));
            }
        }
        // With fingerprint enabled, the scanner is started next to the visible pattern or PIN
        // input, and the note text names both ways to unlock.
        if(SharedPrefsHelper.getInstance().getBoolean("app_finger_print_enabled")){
            if (prefsHelper.getBoolean("ISPATTREN")){
                noteText.setText("Use Fingerprint OR pattern lock");
            }else {
                noteText.setText("Use Fingerprint OR pin lock");
            }

            FingerPrintAuthHelper.getHelper(PatternScreenView_Activity.this, new FingerprintAuthListener(this)).startAuth();
        }else {
            if (prefsHelper.getBoolean("ISPATTREN")){
                noteText.setText("Use pattern lock");
            }else {
                noteText.setText("Use pin lock");
            }
        }
        SpannableString content = new SpannableString("Forgot Password ?");
        // The underline spans the whole text, from 0 to its length, and uses no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        forgotPassText.setText(content);
        forgotPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password link resets the resume guard, opens QSActivity marked
                // "forgotPass" and finishes, so the lock screen does not stay behind it.
                resumeHandled = false;
                Intent intent = new Intent(PatternScreenView_Activity.this, QSActivity.class);
                intent.putExtra("fromWhere", "forgotPass");
                startActivitySafely(PatternScreenView_Activity.this, intent);
                finish();
            }
        });

        // Runs last because it needs lockPackageName and packageManager from above.
        showAppLogo();
    }

    private void showAppLogo() {
        ImageView imageView = findViewById(R.id.img_applogo);
        try {
            // With GET_UNINSTALLED_PACKAGES, the lookup also finds packages that were uninstalled
            // but still have their data kept. If the name is not found, the trace is printed and
            // the layout's own image stays.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (applicationInfo != null) {
                imageView.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    // The single-task lock screen left open is brought back for the next start, so the package
    // and caller of that start are the ones shown and unlocked.
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent. Only the extras and the
        // logo are refreshed here; the theme and listeners set in onCreate stay as they are.
        setIntent(intent);
        lockPackageName = intent.getStringExtra("lock_package_name");
        lockFrom = intent.getStringExtra("lock_from");
        showAppLogo();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After the first resume, later resumes return here without loading the ad again until
        // resumeHandled is cleared.
        if (resumeHandled) {
            return;
        }
        resumeHandled = true;

        try {
            // Extra parameter 9 equal to "0" preloads the lockscreen ad with false; any other
            // value preloads it with true. After 100 ms on the main looper, "0" together with
            // extra parameter 8 equal to "true" shows the lockscreen unit, and every other case
            // shows the main unit on the lock screen.
            if (MyApplication.instance.getAdResponse(PatternScreenView_Activity.this).getExtarParam9().equalsIgnoreCase("0")) {
                new NativeAdRouter().preloadLockscreenAd(PatternScreenView_Activity.this, false);
            } else {
                new NativeAdRouter().preloadLockscreenAd(PatternScreenView_Activity.this, true);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MyApplication.instance.getAdResponse(PatternScreenView_Activity.this).getExtarParam9().equalsIgnoreCase("0")) {
                        if (MyApplication.instance.getAdResponse(PatternScreenView_Activity.this).getExtarParam8().equalsIgnoreCase("true")) {
                            new NativeAdRouter().showLockscreenUnit(PatternScreenView_Activity.this);
                        } else {
                            new NativeAdRouter().showMainUnitOnLockscreen(PatternScreenView_Activity.this);
                        }
                    } else {
                        new NativeAdRouter().showMainUnitOnLockscreen(PatternScreenView_Activity.this);
                    }
                }
            }, 100);
        } catch (Exception exception) {
            // If setup throws, the same preload and delayed show are tried once more, and a second
            // failure is passed to ErrorReporter. Exceptions thrown inside the posted Runnables
            // happen later on the main looper, so none of these catch blocks catch them.
            try {
                if (MyApplication.instance.getAdResponse(PatternScreenView_Activity.this).getExtarParam9().equalsIgnoreCase("0")) {
                    new NativeAdRouter().preloadLockscreenAd(PatternScreenView_Activity.this, false);
                } else {
                    new NativeAdRouter().preloadLockscreenAd(PatternScreenView_Activity.this, true);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MyApplication.instance.getAdResponse(PatternScreenView_Activity.this).getExtarParam9().equalsIgnoreCase("0")) {
                            if (MyApplication.instance.getAdResponse(PatternScreenView_Activity.this).getExtarParam8().equalsIgnoreCase("true")) {
                                new NativeAdRouter().showLockscreenUnit(PatternScreenView_Activity.this);
                            } else {
                                new NativeAdRouter().showMainUnitOnLockscreen(PatternScreenView_Activity.this);
                            }
                        } else {
                            new NativeAdRouter().showMainUnitOnLockscreen(PatternScreenView_Activity.this);
                        }
                    }
                }, 100);
            } catch (Exception e) {
                try {
                    ErrorReporter.getInstance().logException(e);
                    ErrorReporter.getInstance().sendReports();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs the call, then starts the intent unless it is null. A null intent, such as a missing
     * launch intent, is skipped without any error.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        // Nothing is released here by hand; the Glide loads started with Glide.with(this) are tied
        // to this activity's lifecycle.
        super.onDestroy();
    }
}
