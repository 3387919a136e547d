/*
 * Lists installed apps for locking. onCreate runs an AppListLoader task on the shared thread pool,
 * passing this activity, which implements AppListCallback. It also starts the lock service if it
 * is not running, always starts the watchdog, and loads ads according to the stored ad
 * configuration. Static helpers show a two-step permission bottom sheet, for overlay drawing and
 * then usage access, and check whether usage-stats access is granted. Another method asks the
 * system to exempt the app from battery optimization.
 */
package com.lanmelix.applock.password.AllActivity;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.safedk.android.utils.Logger;

import app.adapter.AppListAdapter;
import app.adapter.AppSelectAdapter;

import applock.data.AppLockManager;
import androidx.appcompat.app.AppCompatActivity;
import applock.listeners.OverlayPermissionListener;
import applock.listeners.UsageAccessListener;

import applist.AppListCallback;
import applist.AppListLoader;

import reporting.ErrorReporter;

import ads.AdHelper;

import ads.AdLoader2;

import service.ServiceStarter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class AppsListActivity extends AppCompatActivity implements AppListCallback {


    public SharedPrefsHelper prefsHelper;


    /**
     * onCreate fills this list with eleven app display names in a fixed order. The list is created
     * per instance, so a recreated activity does not collect duplicates.
     */
    public ArrayList<String> appNames = new ArrayList<>();
    public ProgressBar progressBar;
    public AppSelectAdapter appSelectAdapter;
    public AppLockManager lockManager;
    public ArrayList popularApps = new ArrayList();
    public EditText searchField;
    public AppListAdapter appListAdapter;
    public ArrayList otherApps = new ArrayList();


    /**
     * Position 1 sets the sheet up as step 1/2 for the overlay permission, and any other value
     * gives step 2/2 for usage access. In both cases the Allow button hands the activity and the
     * sheet to that step's listener.
     */
    public static void showPermissionDialog(AppsListActivity  activity, int position) {

        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View bottomSheetView =layoutInflater.inflate(R.layout.bottom_sheet_dialog_permission, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(bottomSheetView);
        TextView stepText = bottomSheetDialog.findViewById(R.id.txt_no);
        TextView titleText = bottomSheetDialog.findViewById(R.id.txt_name);
        TextView descriptionText = bottomSheetDialog.findViewById(R.id.txt_des);
        TextView btnAllow = bottomSheetDialog.findViewById(R.id.btn_allow);
        ImageView img_Permission = bottomSheetDialog.findViewById(R.id.img_permision);
        RelativeLayout adNative = bottomSheetDialog.findViewById(R.id.ad_native);
        // The sheet shows its native ad only when extra parameter 12 of the ad configuration
        // equals "true", ignoring case. Otherwise the ad container is hidden.
        if (!MyApplication.instance.getAdResponse(activity).getExtarParam12().equalsIgnoreCase("true")) {
            adNative.setVisibility(View.GONE);
        } else {
                new NativeAdRouter().showNative(activity, bottomSheetView);
        }

        // The inflated view gets a parent only through setContentView, so the behavior is looked
        // up afterwards. STATE_EXPANDED shows the whole sheet instead of a partial peek.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The sheet is shown before its texts and image are set, and the views update in place.
        bottomSheetDialog.show();
        if (position == 1) {
            stepText.setText("1" + "/" + "2");
            titleText.setText("Show Over Other Apps");
            descriptionText.setText("Allow lock screen to show over\n" +
                    "other apps.");
            // Lowercasing with Locale.ROOT keeps the comparison independent of the device
            // language. Xiaomi devices get a different illustration.
            if (!"xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
                img_Permission.setImageResource(R.drawable.ic_overlap_per_img);
            } else {
                img_Permission.setImageResource(R.drawable.overlay_permission);
            }
            btnAllow.setOnClickListener(new OverlayPermissionListener(activity,bottomSheetDialog));

        } else {
            stepText.setText("2" + "/" + "2");
            titleText.setText("Detect Launched App");
            descriptionText.setText("permit to detect which app is launched by granting access to usage statistics.");
            img_Permission.setImageResource(R.drawable.ic_img_usage_per);
            btnAllow.setOnClickListener(new UsageAccessListener(activity,bottomSheetDialog));
        }

    }

    /**
     * Reads the usage-stats app-ops mode for this app's own uid. Only MODE_ALLOWED counts as
     * granted, so a default or ignored mode returns false. A missing package is swallowed and also
     * gives false, and a null activity throws at requireNonNull.
     */
    public static boolean hasUsageStatsAccess(AppsListActivity activity) {
        Objects.requireNonNull(activity);
        boolean hasAccess = false;
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(APP_OPS_SERVICE);
            hasAccess = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException  e) { }
        return hasAccess;
    }


    /**
     * Prompts only on API 23 and later, and only when the app is not already exempt, so a granted
     * exemption never re-prompts. The package: URI tells the system which app the prompt is for.
     */
    public final void requestBatteryExemption() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                Uri uri;
                Intent intent;
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                uri = Uri.parse(new StringBuilder("package:").append(getPackageName()).toString());
                intent.setData(uri);
                Logger.d("SafeDK-Special|SafeDK: Call> Lf4/d0;->startActivity(Landroid/content/Intent;)V");
                startActivity(intent);
            }
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1000 with ad-show place 2 loads ads again. Both operands
        // of & are always evaluated.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace()==2) {
                new NativeAdRouter().showNative(this, null);
                new AdHelper().loadAds(this);

        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);
        prefsHelper = SharedPrefsHelper.getInstance();

        // Failures while setting up ads are logged and reported instead of thrown, so the list
        // still loads. If reporting itself fails, only its stack trace is printed.
        try {
            if(MyApplication.instance.getAdResponse(this).getAdShowPlace()!=0) {
                    new NativeAdRouter().showNative(this, null);
                    new AdHelper().loadAds(this);
            }

        } catch (Exception e) {
            try {
                ErrorReporter.getInstance().logException(e);
                ErrorReporter.getInstance().sendReports();
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
        appNames.add("Google Play Store");
        appNames.add("Instagram");
        appNames.add("WhatsApp");
        appNames.add("Gallery");
        appNames.add("Facebook");
        appNames.add("YouTube");
        appNames.add("Snapchat");
        appNames.add("Gmail");
        appNames.add("Chrome");
        appNames.add("Drive");
        appNames.add("Settings");

        lockManager = new AppLockManager(AppsListActivity.this);

        /*BackArrow*/

        ImageView backArrowImage = findViewById(R.id.img_back);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsListActivity.this.onBackPressed();
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        // Both constructor arguments are this activity. THREAD_POOL_EXECUTOR runs the task in
        // parallel, so it is not queued behind other AsyncTasks on the serial default executor.
        AppListLoader loader = new AppListLoader(this, AppsListActivity.this);
        // LoadTask is an inner class, so it is created through the loader instance.
        AppListLoader.LoadTask loadTask = loader.new LoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // ServiceStarter is a shared singleton, so context is reassigned before each use.
        ServiceStarter serviceStarter = ServiceStarter.getInstance();
        serviceStarter.context = AppsListActivity.this;
        // The lock service is started only if it is not already running. startWatchdog() below runs
        // regardless.
        if (!serviceStarter.isRunning(LockAppService.class)) {
            ServiceStarter runningStarter = ServiceStarter.getInstance();
            runningStarter.context = AppsListActivity.this;
            runningStarter.startService(LockAppService.class);
        }
        ServiceStarter starter = ServiceStarter.getInstance();
        starter.context = AppsListActivity.this;
        starter.startWatchdog();
        searchField = findViewById(R.id.edit_search1);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The full-screen flags are reapplied on every resume when the ad configuration turns full
        // screen on.
        if(MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // With place 0, ads load on every resume; other places load them in onCreate.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace()==0){
            new NativeAdRouter().showNative(this, null);
            new AdHelper().loadAds(this);
        }

    }

    @Override
    public final void onBackPressed() {
        AdLoader2 adLoader = new AdLoader2();
        // finish() runs only from the back ad's close callback.
        adLoader.showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
