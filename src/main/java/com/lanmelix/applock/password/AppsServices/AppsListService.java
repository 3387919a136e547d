/*
 * Keeps the LitePal table of LockInfo rows in step with the packages that have a launcher
 * activity. The first run replaces the FavoroteInfo table with one row. The first sync passes
 * every launcher activity to AppLockManager.refreshInstalledApps. Later syncs compare stored rows
 * with the current launcher list by package name, adding rows for new packages and deleting rows
 * for missing ones. Two SharedPreferences flags record which one-time steps have run, and helper
 * serves as the lock around LockInfo reads and deletes.
 */
package com.lanmelix.applock.password.AppsServices;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.lanmelix.applock.password.Mainutils.NotificationHelper;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Pojo.FavoroteInfo;
import com.lanmelix.applock.password.Pojo.LockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import applock.data.AppLockManager;

public class AppsListService extends IntentService {

    /**
     * Created in onCreate and set to null in onDestroy; also used as the monitor around LockInfo
     * reads and deletes.
     */
    public AppLockManager helper;
    public PackageManager packageManager;
    public AppsListService() {
        super("LoadAppListService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        packageManager = getPackageManager();
        helper = new AppLockManager(this);
        // From API 26 the service enters the foreground with a notification when created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.startForegroundNotification(this);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        helper = null;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        boolean isFav =  SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_init_faviter", false);
        boolean isDB = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_init_db", false);
        // The flag is set before seeding, so the FavoroteInfo table is replaced (deleteAll, then
        // saveAll) only on the first run.
        if (!isFav) {
           SharedPrefsHelper.getInstance().putBoolean("lock_is_init_faviter", true) ;
            final ArrayList<String> favs = new ArrayList<>();
            List<FavoroteInfo> infoList = new ArrayList<>();
            favs.add("com.android.gallery3d3333");
            for (String pkg : favs) {
                FavoroteInfo info = new FavoroteInfo();
                info.setPackageName(pkg);
                infoList.add(info);
            }
            LitePal.deleteAll(FavoroteInfo.class);
            LitePal.saveAll(infoList);
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every activity answering MAIN/LAUNCHER; a package with several launcher activities
        // appears more than once.
        List<ResolveInfo> mActivities = packageManager.queryIntentActivities(mainIntent, 0);
        if (isDB) {
            List<ResolveInfo> mApps = new ArrayList<>();
            List<LockInfo> mLockinfos = null;
            if (helper != null) {
                synchronized (helper) {
                    // Stored rows are read and sorted with the helper's comparator while holding
                    // its lock.
                    mLockinfos = LitePal.findAll(LockInfo.class);
                    Collections.sort(mLockinfos, helper.comparator);
                }
            }

            for (ResolveInfo info : mActivities) {
                // This app's own package is left out of the comparison.
                if ((info.activityInfo.packageName).equals(getPackageName())) {
                    continue;
                }
                mApps.add(info);
            }
            // Both passes run on every sync; each finds nothing to do when nothing differs.
            {
                List<ResolveInfo> newApps = new ArrayList<>();
                HashMap<String, LockInfo> infoHashMap = new HashMap<>();
                // Rows are mapped by package name. For example, stored {a, b} and installed {b, c}
                // gives newApps [c] here, and the next block deletes a.
                for (LockInfo info : mLockinfos) {
                    infoHashMap.put(info.getPackageName(), info);
                }
                for (ResolveInfo info : mApps) {
                    if (!infoHashMap.containsKey(info.activityInfo.packageName)) {
                        newApps.add(info);
                    }
                }
                try {
                    if (newApps.size() != 0) {
                        // Only packages without a stored row are passed to refreshInstalledApps.
                        helper.refreshInstalledApps(newApps);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


            }
            {
                List<LockInfo> uninstalled = new ArrayList<>();

                HashMap<String, ResolveInfo> infoHashMap = new HashMap<>();
                for (ResolveInfo info : mApps) {
                    infoHashMap.put(info.activityInfo.packageName, info);
                }
                for (LockInfo info : mLockinfos) {
                    if (!infoHashMap.containsKey(info.getPackageName())) {
                        uninstalled.add(info);
                    }
                }
                if (uninstalled.size() != 0) {
                    synchronized (helper) {
                        for (LockInfo lockInfo : uninstalled) {
                            // Deletion is by package name, so every row for that package is
                            // removed.
                            LitePal.deleteAll(LockInfo.class, "packageName = ?", lockInfo.getPackageName());
                        }
                    }
                }
            }

        } else {
            // First sync: the flag is set, then the full launcher list, including this app's own
            // package, is handed to the helper.
            SharedPrefsHelper.getInstance().putBoolean("lock_is_init_db", true) ;

            try {
                if (helper != null) {
                    helper.refreshInstalledApps(mActivities);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
