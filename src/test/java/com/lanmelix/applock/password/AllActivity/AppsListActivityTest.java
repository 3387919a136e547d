/*
 * Robolectric tests for the app list screen. Fake launcher apps are installed into the shadow
 * package manager and TestConfigs stores the app's configuration. The activity is started, and the
 * test waits for its adapters, which appear only after posted work runs. It then checks how apps
 * are split between the select adapter and the list adapter, locking through the row checkbox and
 * its dialog, search filtering, and the order of locked apps.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lanmelix.applock.password.AppsServices.AppsListService;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;

import applock.data.AppLockManager;

@RunWith(RobolectricTestRunner.class)
public class AppsListActivityTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    /** Installs a launcher app the way the app list finds it. */
    public static void installLauncherApp(Application app, String packageName, String label) {
        // Label is set both as the name and as the non-localized label, so whichever the screen
        // reads returns the same text.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.name = label;
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        // Installing the package lets package lookups by name find it.
        Shadows.shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = info;
        // The resolve info is registered for the MAIN/LAUNCHER intent, so launcher queries return
        // the app with the activity packageName + ".Main".
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds, draining the main looper each
     * time so work posted from background threads can finish. It does not fail on timeout; the
     * caller's assertions do. The final idle also runs anything posted after the condition turned
     * true.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsLauncherAppsLocksOneAndSearches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestConfigs.store(app);
        installLauncherApp(app, "com.example.chat", "WhatsApp");
        installLauncherApp(app, "com.example.mail", "Mail");
        ShadowSettings.setCanDrawOverlays(true);
        Shadows.shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        // appListAdapter is assigned only after loading finishes, so its non-null value marks the
        // end of startup.
        idleUntil(() -> activity.appListAdapter != null);
        // The app labelled WhatsApp goes to the select adapter as its only row, while Mail goes to
        // the main list. The package names are alike, so only the label tells them apart.
        assertEquals("WhatsApp", activity.appSelectAdapter.visibleApps.get(0).getAppName());
        assertEquals(1, activity.appSelectAdapter.getItemCount());
        assertEquals("Mail", activity.appListAdapter.visibleApps.get(0).getAppName());

        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.applock.fingerprint.password.lockapps.R.id.recycler_all_apps);
        // Row 0 of the all-apps list is Mail, as checked above, so this checkbox belongs to Mail.
        android.widget.CheckBox lockBox = ((app.adapter.AppListAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(0)).checkView;
        lockBox.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog and idling still leaves Mail unlocked; the second click below
        // locks it directly.
        assertFalse(new AppLockManager(app).isLocked("com.example.mail"));
        lockBox.performClick();
        assertTrue(new AppLockManager(app).isLocked("com.example.mail"));

        // A device filters on the filter thread; the rows keep their lists until the results are published.
        int shownApps = activity.appListAdapter.getItemCount();
        ((app.adapter.AppSelectAdapter.AppSelectFilter) activity.appSelectAdapter.getFilter()).performFiltering("MAI");
        ((app.adapter.AppListAdapter.AppFilter) activity.appListAdapter.getFilter()).performFiltering("MAI");
        // Both counts are unchanged, because calling performFiltering alone does not publish
        // results.
        assertEquals(1, activity.appSelectAdapter.getItemCount());
        assertEquals(shownApps, activity.appListAdapter.getItemCount());
        // Setting the search text runs the filters the normal way. "MAI" matches Mail but not
        // WhatsApp, so the select adapter empties and the list keeps one row, which also shows the
        // match ignores case.
        activity.searchField.setText("MAI");
        idleUntil(() -> activity.appSelectAdapter.visibleApps.isEmpty());
        assertEquals(0, activity.appSelectAdapter.getItemCount());
        assertEquals(1, activity.appListAdapter.getItemCount());
    }

    @Test
    public void listsFortyAppsWithTheLockedOnesFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestConfigs.store(app);
        for (int i = 1; i <= 40; i++) {
            installLauncherApp(app, "com.example.app" + i, "App " + i);
        }
        // The service's work runs on the test thread with a null intent, so the app list is
        // prepared before the activity starts.
        Robolectric.buildService(AppsListService.class).create().get().onHandleIntent(null);
        new AppLockManager(app).setLocked("com.example.app2", true);
        new AppLockManager(app).setLocked("com.example.app30", true);

        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        idleUntil(() -> activity.appListAdapter != null);
        // The 40 apps and this app's own launcher row.
        assertEquals(41, activity.appListAdapter.getItemCount());
        // The two locked apps come first, App 2 before App 30, ahead of the 39 unlocked rows.
        assertEquals("App 2", activity.appListAdapter.visibleApps.get(0).getAppName());
        assertEquals("App 30", activity.appListAdapter.visibleApps.get(1).getAppName());
    }
}
