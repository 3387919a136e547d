/*
 * Home screen that links six feature tiles and a fingerprint toggle, and decides when to load ads
 * from the ad show place value in MyApplication's ad response. A value of 0 loads ads on every
 * resume. Any other value loads them once in onCreate, and 2 also reloads them when a launched
 * screen returns. Every tile shows an interstitial and starts its screen only from the ad-closed
 * callback, always with request code 1000, which onActivityResult checks. The theme and
 * status-saver tiles first run a Dexter check for storage read and write permission.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.Vault_HomeActivity;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.StatusSaver.StatusSaverActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ads.NativeAdsLoader;

import fingerprint.FingerprintHelper;

import ads.AdHelper;

import ads.AdLoader2;
import ads.InterstitialAdHelper;

import applock.listeners.DialogCancelListener;
import listeners.GotoSettingsListener;

import app.ads2.RecyclerNativeAds;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so the checked-change listener can reset the box to unticked when
     * fingerprint cannot be enabled.
     */
    public CheckBox fingerprintCheckBox;
    /**
     * Assigned in onCreate before the checkbox listener is attached, so the listener never sees it
     * null.
     */
    public FingerprintHelper fingerprintHelper;

    /**
     * Called from both storage-permission flows when Dexter reports a permanent denial; the
     * positive button hands the activity to GotoSettingsListener, and Cancel only dismisses.
     */
    public static void showPermissionSettingsDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("We Need storage access to save your Downloaded in storage and apply to your apps.");
        builder.setPositiveButton("GOTO SETTINGS", new GotoSettingsListener(activity));
        builder.setNegativeButton("Cancel", new DialogCancelListener());
        builder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the non-short-circuit & both sides run, so the ad response is read even for other
        // request codes; every launch in this class uses 1000, so any return from them reloads ads
        // when the place is 2.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 2) {
            new AdHelper().loadAds(this);
            new NativeAdRouter().showNative(this, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.fingerprintHelper = new FingerprintHelper(this);
        // Places 1 and 2 load here; place 0 loads in onResume instead.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() != 0) {
            new AdHelper().loadAds(this);
            new NativeAdRouter().showNative(this, null);
        }
        CheckBox checkBox = findViewById(R.id.cb_fingerprint);
        this.fingerprintCheckBox = checkBox;
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Unticking stores false; only ticking runs these checks.
                    if (!isChecked) {
                        SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", false);
                    } else if (!MainActivity.this.fingerprintHelper.isHardwareDetected()) {
                        Toast.makeText(MainActivity.this, "Your device doesn't support fingerprint.", Toast.LENGTH_LONG).show();
                        MainActivity.this.fingerprintCheckBox.setChecked(false);
                    } else if (!MainActivity.this.fingerprintHelper.hasEnrolledFingerprints()) {
                        Toast.makeText(MainActivity.this, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();
                        try {
                            Context context = MainActivity.this;
                            // startActivity throws ActivityNotFoundException when nothing handles
                            // this action, which sends control to the catch below.
                            Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
                            context.startActivity(intent);
                        } catch (Exception exception) {
                            // Fall back to the general settings screen when biometric enrollment is unavailable
                            Context context = MainActivity.this;
                            Intent intent = new Intent("android.settings.SETTINGS");
                            context.startActivity(intent);
                        }
                        MainActivity.this.fingerprintCheckBox.setChecked(false);
                    } else if (hasFingerprintPermission(MainActivity.this)) {
                        SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", true);
                    } else {
                        // The box is unticked before the permission request, so enabling needs
                        // another tick after the permission is granted.
                        MainActivity.this.fingerprintCheckBox.setChecked(false);
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.USE_FINGERPRINT"}, 1010);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed so the back ad is shown before the
                // screen closes.
                MainActivity.this.onBackPressed();
            }
        });
        LinearLayout relative_myapp = findViewById(R.id.relative_myapp);
        LinearLayout relative_theme = findViewById(R.id.relative_theme);
        RelativeLayout relative_securevalut = findViewById(R.id.relative_securevalut);
        RelativeLayout relative_whounlock = findViewById(R.id.relative_whounlock);
        LinearLayout relative_setting = findViewById(R.id.relative_setting);
        LinearLayout liner_statusaver = findViewById(R.id.liner_statusaver);


        relative_myapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InterstitialAdHelper().showInterstitial(MainActivity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // Started from the ad-closed callback, so the screen opens only after the
                        // interstitial ends.
                        MainActivity.this.startActivityForResult(new Intent(MainActivity.this, AppsListActivity.class), 1000);
                    }
                });

            }
        });
        relative_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lazily creates the shared loader singletons and preloads native and recycler ads
                // before the theme screen can open.
                if (NativeAdsLoader.instance == null) {
                    NativeAdsLoader.instance = new NativeAdsLoader();
                }
                NativeAdsLoader.instance.loadAds(MainActivity.this);
                if (RecyclerNativeAds.instance == null) {
                    RecyclerNativeAds.instance = new RecyclerNativeAds();
                }
                RecyclerNativeAds.instance.loadRecyclerAds(MainActivity.this);

                // The theme screen opens only if both storage permissions are granted.
                Dexter.withActivity(MainActivity.this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the token shows the system prompt again, with no rationale
                        // shown.
                        permissionToken.continuePermissionRequest();
                        Log.e("PERMISIION : ", "onPermissionRationaleShouldBeShown");
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // If some permission is denied but none permanently, neither branch runs
                        // and only the log line follows.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            new InterstitialAdHelper().showInterstitial(MainActivity.this, new InterstitialAdHelper.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    MainActivity.this.startActivityForResult(new Intent(MainActivity.this, AllThemeActivity.class), 1000);
                                }
                            });
                          }

                        // Checked apart from the grant result, so a permanent denial always brings
                        // up the settings dialog.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            MainActivity.showPermissionSettingsDialog(MainActivity.this);
                        }
                        Log.e("PERMISIION : ", "onPermissionsChecked");
                    }
                }).withErrorListener(new ThemePermissionErrorListener()).onSameThread().check();
            }
        });
        relative_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InterstitialAdHelper().showInterstitial(MainActivity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        MainActivity.this.startActivityForResult(new Intent(MainActivity.this, SettingActivity.class), 1000);
                    }
                });

            }
        });
        liner_statusaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission flow as the theme tile, but it does not preload native ads and
                // it opens the status saver screen.
                Dexter.withActivity(MainActivity.this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                        Log.e("PERMISIION : ", "onPermissionRationaleShouldBeShown");
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            new InterstitialAdHelper().showInterstitial(MainActivity.this, new InterstitialAdHelper.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    MainActivity.this.startActivityForResult(new Intent(MainActivity.this, StatusSaverActivity.class), 1000);
                                }
                            });
                        }
                        // Shown alongside any grant result, as in the theme flow.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            MainActivity.showPermissionSettingsDialog(MainActivity.this);
                        }
                        Log.e("PERMISIION : ", "onPermissionsChecked");
                    }
                }).withErrorListener(new StatusSaverPermissionErrorListener()).onSameThread().check();
            }
        });
        relative_securevalut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InterstitialAdHelper().showInterstitial(MainActivity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        MainActivity.this.startActivityForResult(new Intent(MainActivity.this, Vault_HomeActivity.class), 1000);
                    }
                });


            }
        });
        relative_whounlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InterstitialAdHelper().showInterstitial(MainActivity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        MainActivity.this.startActivityForResult(new Intent(MainActivity.this, IntruderActivity.class), 1000);
                    }
                });
            }
        });
    }


    /**
     * Uses checkCallingOrSelfPermission, which also grants when the app itself holds
     * USE_FINGERPRINT.
     */
    private static boolean hasFingerprintPermission(Context context) {
        // Below API 23 this is always false, so those devices always take the request branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkCallingOrSelfPermission("android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flags hide the navigation bar, and sticky immersive mode lets a swipe show it
        // briefly without clearing the flags.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            // Applied on each resume, not once in onCreate.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Place 0 loads ads on every resume, so returning from any screen reloads them.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 0) {
            new AdHelper().loadAds(this);
            new NativeAdRouter().showNative(this, null);
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only when the back ad
        // listener fires.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                MainActivity.this.finish();
            }
        });
    }
}
