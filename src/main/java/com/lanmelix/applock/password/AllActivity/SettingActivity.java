/*
 * Runs the app lock settings screen. Each checkbox is restored from SharedPrefsHelper, and each
 * change is written back there and, for some boxes, also passed on to the lock service,
 * permissions, device admin or the keystore. onCreate binds the views, registers a receiver for
 * lock time choices and decides whether to show the fingerprint row, and only then attaches the
 * listeners. Answers come back through onRequestPermissionsResult for the camera and fingerprint
 * requests, through onActivityResult for the password reset and device admin screens, and through
 * TimeLockReceiver for the chosen lock delay.
 */
package com.lanmelix.applock.password.AllActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Appreceiver.AdminAppeceiver;
import com.lanmelix.applock.password.Appreceiver.LockRestarReceiver;
import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.Pojo.AutoTimeLock;
import com.safedk.android.utils.Logger;

import androidx.appcompat.app.AppCompatActivity;
import applock.listeners.IntruderSelfieClickListener;
import applock.listeners.SettingsBackListener;

import fingerprint.FingerprintHelper;
import ads.AdLoader2;
import ads.InterstitialAdHelper;
import dialogs.LockTimeDialog;
import ads.AdHelper;
import service.ServiceStarter;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Objects;

import javax.crypto.KeyGenerator;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnDismissListener, CompoundButton.OnCheckedChangeListener {
   public CheckBox appLockCheckBox;
   public CheckBox lockScreenSwitchCheckBox;
   public CheckBox intruderSelfieCheckBox;
   public TextView intruderSelfieLabel;
   public CheckBox showHidePatternCheckBox;
   public TextView changePasswordText;
   public TextView changePasswordTypeText;
   public CheckBox vibrateCheckBox;
   public CheckBox fingerprintCheckBox;
   public CheckBox uninstallProtectionCheckBox;
   public TextView lockTimeText;
   public LockTimeDialog lockTimeDialog;
   /**
    * Registered in onCreate and unregistered in onDestroy; it applies the lock time the user
    * picks.
    */
   public SettingActivity.TimeLockReceiver timeLockReceiver;
   /**
    * Both are set in onCreate. The uninstall protection box uses them to add or remove the admin,
    * and onActivityResult uses them to check whether admin became active.
    */
   public DevicePolicyManager devicePolicyManager = null;
   public ComponentName adminComponent = null;
   public FingerprintHelper fingerprintHelper;
   /**
    * Shown or hidden in onCreate, depending on the biometric status computed there.
    */
   public RelativeLayout fingerprintLayout;

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // Both the change password row and the change type row open the same ResetPinActivity, and
      // only after the interstitial closes. They use request code 1000 so that onActivityResult
      // can react to the return.
      if (id == R.id.txt_change_pwd) {
         (new InterstitialAdHelper()).showInterstitial(this, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public final void onAdClosed() {
               Intent intent = new Intent(SettingActivity.this, ResetPinActivity.class);
               startActivityForResultLogged(SettingActivity.this, intent, 1000);
            }
         });
      } else if (id == R.id.txt_change_pwd_type) {
         (new InterstitialAdHelper()).showInterstitial(this, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public final void onAdClosed() {
               Intent intent = new Intent(SettingActivity.this, ResetPinActivity.class);
               startActivityForResultLogged(SettingActivity.this, intent, 1000);
            }
         });
      } else if (id == R.id.lock_time) {
         LockTimeDialog dialog = this.lockTimeDialog;
         // Fails at once with NullPointerException when onCreate never got as far as building the
         // dialog.
         Objects.requireNonNull(dialog);
         this.lockTimeDialog.show();
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Code 1000 is the reset screen. With ad show place 2, ads reload and the success toast
      // shows whatever resultCode is. Because the single & does not short-circuit, the ad lookup
      // runs for every request code.
      if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2) {
         (new AdHelper()).loadAds(this);
         Toast.makeText(this, "Password reset succeeded", Toast.LENGTH_SHORT).show();
      }
      // Code 1030 is the device admin screen. If admin is still inactive, the box is unticked,
      // which fires onCheckedChanged; that stores false and calls removeActiveAdmin.
      if (requestCode == 1030 && !this.devicePolicyManager.isAdminActive(this.adminComponent)) {
         this.uninstallProtectionCheckBox.setChecked(false);
      }

   }

   /**
    * The screen finishes only from the ad's close callback, so the back ad is shown before the
    * activity leaves.
    */
   @Override
   public final void onBackPressed() {
      (new AdLoader2()).showBackAd(this, new AdLoader2.BackAdListener() {
         @Override
         public final void onAdClosed() {
            SettingActivity.this.finish();
         }
      });
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_setting);
      // The header back image routes through onBackPressed, so it gets the same back ad.
      this.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity.this.onBackPressed();
         }
      });

      // Each try block is caught on its own. A failed lookup here leaves the later fields of this
      // block null, and the blocks below then catch the resulting errors themselves.
      try {
         this.appLockCheckBox = this.findViewById(R.id.cb_app_lock_on_off);
         this.lockScreenSwitchCheckBox = this.findViewById(R.id.cb_lock_screen_switch_on_phone_lock);
         this.intruderSelfieCheckBox = this.findViewById(R.id.cb_intruder_selfie);
         this.showHidePatternCheckBox = this.findViewById(R.id.cb_show_hide_pattern);
         this.vibrateCheckBox = this.findViewById(R.id.cb_vibrate);
         this.fingerprintCheckBox = this.findViewById(R.id.cb_fingerprint);
         this.uninstallProtectionCheckBox = this.findViewById(R.id.cb_uninstall_protection);
         this.changePasswordText = this.findViewById(R.id.txt_change_pwd);
         this.changePasswordTypeText = this.findViewById(R.id.txt_change_pwd_type);
         this.lockTimeText = this.findViewById(R.id.lock_time);
         this.fingerprintLayout = this.findViewById(R.id.rlFingerPrint);
         this.intruderSelfieLabel = this.findViewById(R.id.iSelfie);
         this.findViewById(R.id.ivBack).setOnClickListener((new SettingsBackListener(this)));
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
         this.adminComponent = new ComponentName(this, AdminAppeceiver.class);
         this.devicePolicyManager = (DevicePolicyManager)this.getSystemService("device_policy");
         this.timeLockReceiver = new TimeLockReceiver();
         SettingActivity.TimeLockReceiver receiver = this.timeLockReceiver;
         IntentFilter filter = new IntentFilter();
         filter.addAction("on_item_click_action");
         // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
         // limits it to broadcasts sent from this app.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
         } else {
            registerReceiver(receiver, filter);
         }
         this.lockTimeDialog = new LockTimeDialog(this);
         this.lockTimeDialog.setOnDismissListener(this);
         // Default when a key is absent: vibration and the pattern path are on, the lock time
         // reads "immediately", and the other switches are off.
         this.appLockCheckBox.setChecked(SharedPrefsHelper.getInstance().getBoolean("app_lock_state"));
         this.lockScreenSwitchCheckBox.setChecked(SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen", false));
         this.intruderSelfieCheckBox.setChecked(SharedPrefsHelper.getInstance().getBooleanWithDefault("AutoRecordPic", false));
         this.lockTimeText.setText(SharedPrefsHelper.getInstance().getString("lock_apart_title", "immediately"));
         this.fingerprintCheckBox.setChecked(SharedPrefsHelper.getInstance().getBooleanWithDefault("app_finger_print_enabled", false));
         this.vibrateCheckBox.setChecked(SharedPrefsHelper.getInstance().getBooleanWithDefault("pattern_vibration", true));
         this.uninstallProtectionCheckBox.setChecked(SharedPrefsHelper.getInstance().getBooleanWithDefault("app_unistall_enabled", false));
         this.showHidePatternCheckBox.setChecked(SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_hide_line", true));
         // Used by the fingerprint checkbox and by the 1010 permission result to check for
         // hardware and enrolled fingerprints.
         this.fingerprintHelper = new FingerprintHelper(this);
         this.intruderSelfieLabel.setOnClickListener(new IntruderSelfieClickListener(this));
      } catch (Exception e) {
         e.printStackTrace();
      }

      Context applicationContext = getApplicationContext();
      BiometricManager biometricManager = null;

      // This status decides the fingerprint row. From API 30, BiometricManager answers for weak
      // biometrics or the device credential; earlier versions fall back to whether the keyguard is
      // secure.
      int biometricStatus;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         // The manager is fetched from API 29 but read only from API 30, because canAuthenticate
         // with authenticator flags needs API 30.
         biometricManager = applicationContext.getSystemService(BiometricManager.class);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         if (biometricManager == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
            biometricStatus = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
         } else {
            biometricStatus = biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
         }
      } else if (applicationContext.getSystemService(Context.KEYGUARD_SERVICE) == null) {
         // No KeyguardManager is treated as no fingerprint hardware and hides the fingerprint row.
         biometricStatus = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
      } else {
         KeyguardManager keyguardManager = (KeyguardManager) applicationContext.getSystemService(Context.KEYGUARD_SERVICE);
         boolean credentialsAvailable = keyguardManager == null ? false :
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
               keyguardManager.isDeviceSecure() : keyguardManager.isKeyguardSecure();
         // Below API 30 only success or none enrolled can come out of this step, decided by whether
         // credentials are available.
         if (credentialsAvailable) {
            biometricStatus = BiometricManager.BIOMETRIC_SUCCESS;
         } else {
            biometricStatus = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
         }
      }

      // Any other status leaves the row's visibility as inflated.
      switch (biometricStatus) {
         // Success and none enrolled both show the row. A device with a reader but no enrolled
         // finger can therefore still reach the checkbox, whose handler then sends the user to
         // enrollment.
         case BiometricManager.BIOMETRIC_SUCCESS:
            fingerprintLayout.setVisibility(View.VISIBLE);
            break;
         case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            fingerprintLayout.setVisibility(View.GONE);
            Toast.makeText(SettingActivity.this, "Error code 0x08080102 Authentication failed biometric system not found.", Toast.LENGTH_SHORT).show();
            break;
         case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            fingerprintLayout.setVisibility(View.VISIBLE);
            break;
         case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            fingerprintLayout.setVisibility(View.GONE);
            Toast.makeText(SettingActivity.this,  "Error code 0x08080101 Authentication failed there's no Fingerprint Reader in your device.", Toast.LENGTH_SHORT).show();
            break;
      }

      // Listeners are attached only after the boxes were set from preferences. Restoring the saved
      // states therefore fires no onCheckedChanged, so it does not restart the lock service,
      // request permissions or open the admin screen.
      try {
         this.appLockCheckBox.setOnCheckedChangeListener(this);
         this.lockScreenSwitchCheckBox.setOnCheckedChangeListener(this);
         this.intruderSelfieCheckBox.setOnCheckedChangeListener(this);
         this.showHidePatternCheckBox.setOnCheckedChangeListener(this);
         this.vibrateCheckBox.setOnCheckedChangeListener(this);
         this.fingerprintCheckBox.setOnCheckedChangeListener(this);
         this.uninstallProtectionCheckBox.setOnCheckedChangeListener(this);
         this.lockTimeText.setOnClickListener(this);
         this.changePasswordText.setOnClickListener(this);
         this.changePasswordTypeText.setOnClickListener(this);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // A nonzero ad show place loads ads once here; place 0 loads them on every onResume instead.
      if (MyApplication.instance.getAdResponse(SettingActivity.this).getAdShowPlace() != 0) {
         (new AdHelper()).loadAds(SettingActivity.this);
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
      this.unregisterReceiver(this.timeLockReceiver);
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
   }

   @Override
   public final void onRequestPermissionsResult(int reqCode, String[] perm, int[] grantedResult) {
      super.onRequestPermissionsResult(reqCode, perm, grantedResult);
      if (reqCode == 101) {
         // Indexes 0 and 1 follow the CAMERA, WRITE_EXTERNAL_STORAGE order of the request. Both
         // must be granted (storage only below API 33; from 33 on it is never granted), or the
         // selfie preference is turned off and the box unticked.
         if (grantedResult[0] != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && grantedResult[1] != PackageManager.PERMISSION_GRANTED) {
            this.intruderSelfieCheckBox.setChecked(false);
            SharedPrefsHelper.getInstance().putBoolean("AutoRecordPic", false);
            Toast.makeText(this, "Permission needed.", Toast.LENGTH_SHORT).show();
            return;
         }

         // Reached only when the needed grants came back, so the box stays ticked and the
         // preference matches it.
         SharedPrefsHelper.getInstance().putBoolean("AutoRecordPic", true);
      } else if (reqCode == 1010) {
         try {
            // 1010 is the USE_FINGERPRINT request made when the fingerprint box is ticked. A grant
            // repeats the hardware and enrollment checks, and only when both pass is the flag
            // stored and the keystore key created. A refusal unticks the box, and onCheckedChanged
            // stores false as well.
            if (grantedResult[0] == PackageManager.PERMISSION_GRANTED) {
               if (!this.fingerprintHelper.isHardwareDetected()) {
                  Toast.makeText(this, "Your device doesn't support fingerprint.", Toast.LENGTH_LONG).show();
               } else if (!this.fingerprintHelper.hasEnrolledFingerprints()) {
                  Toast.makeText(this, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();

                  // Opens biometric enrollment. If no activity handles that action, startActivity
                  // throws ActivityNotFoundException and the general settings screen opens
                  // instead.
                  try {
                     startActivityLogged(this, new Intent("android.settings.BIOMETRIC_ENROLL"));
                  } catch (Exception ex) {
                     startActivityLogged(this, new Intent("android.settings.SETTINGS"));
                  }
               } else {
                  SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", true);
                  // createFingerprintKey wraps keystore failures in RuntimeException, which the
                  // surrounding catch prints rather than letting it crash the screen.
                  this.createFingerprintKey();
               }
            } else {
               this.fingerprintCheckBox.setChecked(false);
               SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", false);
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      } else if (reqCode == 1030) {
         // Stores the outcome of the first requested permission as the uninstall protection flag.
         if (grantedResult[0] == PackageManager.PERMISSION_GRANTED) {
            SharedPrefsHelper.getInstance().putBoolean("app_unistall_enabled", true);
         } else {
            SharedPrefsHelper.getInstance().putBoolean("app_unistall_enabled", false);
            Toast.makeText(this, "Permission needed.", Toast.LENGTH_SHORT).show();
         }
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // When the full screen setting is on, immersive mode with a hidden navigation bar is applied
      // again on every resume.
      if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
      }
      if (MyApplication.instance.getAdResponse(SettingActivity.this).getAdShowPlace() == 0) {
         (new AdHelper()).loadAds(SettingActivity.this);
      }
   }

   /**
    * Logs the call, then starts the activity for result; a null intent starts nothing, so no
    * result ever arrives.
    */
   public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      activity.startActivityForResult(intent, requestCode);
   }

   /**
    * Same pattern for a plain startActivity, where no result is returned.
    */
   public static void startActivityLogged(AppCompatActivity activity, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Lf4/d0;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      activity.startActivity(intent);
   }

   @Override
   public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
      switch (v.getId()) {
         case R.id.cb_app_lock_on_off:
            SharedPrefsHelper.getInstance().putBoolean("app_lock_state", isChecked);
            if (isChecked) {
               // ServiceStarter is one shared instance, so its context is set before every call;
               // an earlier caller may have left a different context there. Ticking the box stops
               // and restarts LockAppService, then starts the watchdog.
               ServiceStarter stopper = ServiceStarter.getInstance();
               stopper.context = this;
               stopper.stopService(LockAppService.class);
               ServiceStarter starter = ServiceStarter.getInstance();
               starter.context = this;
               starter.startService(LockAppService.class);
               ServiceStarter watchdog = ServiceStarter.getInstance();
               watchdog.context = this;
               watchdog.startWatchdog();
            } else {
               ServiceStarter stopper = ServiceStarter.getInstance();
               stopper.context = this;
               stopper.stopService(LockAppService.class);
               ServiceStarter watchdog = ServiceStarter.getInstance();
               watchdog.context = this;
               watchdog.stopWatchdog();
               // cancel the alarm that restarts the lock service
               Intent intent = new Intent(watchdog.context, LockRestarReceiver.class);
               intent.putExtra("type", "startlockserviceFromAM");
               // cancel removes an alarm only if its PendingIntent matches this one: the same
               // request code 95374 and an intent equal by component and action. Extras are
               // ignored in that match. FLAG_IMMUTABLE is required from API 31.
               PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                       ? PendingIntent.getBroadcast(watchdog.context, 95374, intent, PendingIntent.FLAG_IMMUTABLE)
                       : PendingIntent.getBroadcast(watchdog.context, 95374, intent, 0);
               ((AlarmManager) watchdog.context.getSystemService("alarm")).cancel(pendingIntent);
            }
            break;
         case R.id.cb_vibrate:
            SharedPrefsHelper.getInstance().putBoolean("pattern_vibration", isChecked);
            break;
         case R.id.cb_lock_screen_switch_on_phone_lock:
            SharedPrefsHelper.getInstance().putBoolean("lock_auto_screen", isChecked);
            break;
         case R.id.cb_show_hide_pattern:
            SharedPrefsHelper.getInstance().putBoolean("lock_is_hide_line", isChecked);
            break;
         case R.id.cb_intruder_selfie:
            // Ticking with either permission missing (storage only below API 33) requests both, and
            // the grant outcome then sets the preference. Unticking stores false without asking.
            if (isChecked && (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)) {
               ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
            } else {
               // Also reached when ticking with the permissions already held; then true is stored
               // directly.
               SharedPrefsHelper.getInstance().putBoolean("AutoRecordPic", isChecked);
            }
            break;
         case R.id.cb_fingerprint:
            try {
               // Unticking stores false; only ticking runs the support and enrollment checks.
               if (!isChecked) {
                  SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", false);
               } else if (!this.fingerprintHelper.isHardwareDetected()) {
                  Toast.makeText(this, "Your device doesn't support fingerprint.", Toast.LENGTH_LONG).show();
               } else if (!this.fingerprintHelper.hasEnrolledFingerprints()) {
                  Toast.makeText(this, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();
                  try {
                     startActivityLogged(this, new Intent("android.settings.BIOMETRIC_ENROLL"));
                  } catch (Exception ex) {
                     startActivityLogged(this, new Intent("android.settings.SETTINGS"));
                  }
               } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.checkCallingOrSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                  ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.USE_FINGERPRINT}, 1010);
               } else {
                  SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", isChecked);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case R.id.cb_uninstall_protection:
            try {
               // The preference and the admin action follow the checkbox: unticking removes the
               // admin, ticking requests it (a declined request unticks the box in onActivityResult).
               SharedPrefsHelper.getInstance().putBoolean("app_unistall_enabled", isChecked);
               if (!isChecked) {
                  this.devicePolicyManager.removeActiveAdmin(this.adminComponent);
               } else {
                  // The extras name this app's admin receiver and the explanation text shown on
                  // the system screen; the outcome returns under 1030.
                  Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                  intent.putExtra("android.app.extra.DEVICE_ADMIN", this.adminComponent);
                  intent.putExtra("android.app.extra.ADD_EXPLANATION", this.getString(R.string.device_admin_explanation));
                  startActivityForResultLogged(this, intent, 1030);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
      }
   }

   /**
    * Generates an AES key under the alias my_key in the Android keystore for encryption and
    * decryption with CBC and PKCS7 padding, usable only after the user authenticates. Generating
    * again under the same alias replaces the earlier key. The annotation reflects that the key
    * spec API needs API 23, and checked keystore errors are rethrown unchecked.
    */
   @TargetApi(Build.VERSION_CODES.M)
   public final void createFingerprintKey() {
      try {
         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         // load(null) initializes the keystore before any entry can be created in it.
         keyStore.load(null);
         KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

         // Set the alias of the entry in Android KeyStore where the key will appear and the constrains (purposes) in the constructor of the Builder
         keyGenerator.init(new KeyGenParameterSpec.Builder("my_key",
                 KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                 .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                 .setUserAuthenticationRequired(true)
                 .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                 .build());
         keyGenerator.generateKey();
      } catch (KeyStoreException
              | NoSuchAlgorithmException
              | NoSuchProviderException
              | InvalidAlgorithmParameterException
              | CertificateException
              | IOException exc) {
         throw new RuntimeException(exc);
      }
   }

   /**
    * Applies a lock time picked from the dialog. The title is shown and saved under
    * lock_apart_title, which onCreate reads back, and then the dialog is closed.
    */
   public final class TimeLockReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
         if (intent.getAction().equals("on_item_click_action")) {
            AutoTimeLock timeLock = intent.getParcelableExtra("model");
            // When isLast is true, or absent, which defaults to true, 0 ms is stored with
            // lock_auto_screen_time false; any other item stores its own time with the flag true.
            // Example: an item with time 30000 that is not last saves 30000 and true.
            if (intent.getBooleanExtra("isLast", true)) {
               SettingActivity.this.lockTimeText.setText(timeLock.getTitle());
               SharedPrefsHelper.getInstance().putString("lock_apart_title", timeLock.getTitle());
               SharedPrefsHelper.getInstance().putLong("lock_apart_milliseconds", 0L);
               SharedPrefsHelper.getInstance().putBoolean("lock_auto_screen_time", false);
            } else {
               SettingActivity.this.lockTimeText.setText(timeLock.getTitle());
               SharedPrefsHelper.getInstance().putString("lock_apart_title", timeLock.getTitle());
               SharedPrefsHelper.getInstance().putLong("lock_apart_milliseconds", timeLock.getTime());
               SharedPrefsHelper.getInstance().putBoolean("lock_auto_screen_time", true);
            }

            SettingActivity.this.lockTimeDialog.dismiss();
         }

      }
   }
}
