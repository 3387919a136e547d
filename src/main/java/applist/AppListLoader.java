/*
 * Builds the app list screen from the lock table. LoadTask works in the background: it fills the
 * table once from launcher apps, attaches each row's ApplicationInfo and sorts the rows. Then, on
 * the UI thread, it splits the rows into popular and other apps, installs one adapter per list and
 * wires the search field. The loader writes straight into AppsListActivity fields, so the
 * activity's lockManager, appNames, lists, search field and progress bar must be ready before the
 * task runs.
 */
package applist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllActivity.AppsListActivity;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Pojo.LockInfo;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.AppListAdapter;
import app.adapter.AppSelectAdapter;
import applock.listeners.AppLockToggleListener;
import applock.listeners.AppsSearchWatcher;
import applock.listeners.AppsSpanSizeLookup;
import applock.listeners.LockedAppsToggleListener;
import applock.listeners.LockedSpanSizeLookup;

/**
 * Loads the lock table in the background (filling it from the launcher apps the first time) and
 * then shows it on the app list screen: the popular apps named in appNames in one list, the rest
 * in the other, both filtered by the search field.
 */
public final class AppListLoader {
    public final AppListCallback callback;
    public final AppsListActivity activity;

    public AppListLoader(AppListCallback callback, AppsListActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Background work uses the package manager, preferences, the table and lockManager; all view
     * work waits for onPostExecute.
     */
    public final class LoadTask extends AsyncTask<Void, Void, List<LockInfo>> {

        @Override
        protected List<LockInfo> doInBackground(Void... voids) {
            PackageManager packageManager = activity.getPackageManager();
            // Same first fill as AppsListService, which later keeps the table in step.
            if (!SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_is_init_db", false)) {
                // The flag is set before the fill runs, so a fill that throws
                // NameNotFoundException is not retried on a later load.
                SharedPrefsHelper.getInstance().putBoolean("lock_is_init_db", true);
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Only activities in the launcher category are passed to refreshInstalledApps.
                List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);
                try {
                    activity.lockManager.refreshInstalledApps(activities);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            List<LockInfo> lockInfos = new ArrayList<>();
            for (LockInfo lockInfo : LitePal.findAll(LockInfo.class)) {
                try {
                    lockInfo.setAppInfo(packageManager.getApplicationInfo(lockInfo.getPackageName(), 0));
                    lockInfos.add(lockInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    // Uninstalled since the table was last synced: not shown.
                }
            }
            // Sorting here fixes the order of both lists, since the split below keeps it.
            Collections.sort(lockInfos, activity.lockManager.comparator);
            return lockInfos;
        }

        @Override
        protected void onPostExecute(List<LockInfo> lockInfos) {
            for (LockInfo lockInfo : lockInfos) {
                // Membership is by app label, so an app whose name matches an entry in appNames
                // goes to the popular list.
                if (activity.appNames.contains(lockInfo.getAppName())) {
                    activity.popularApps.add(lockInfo);
                } else {
                    activity.otherApps.add(lockInfo);
                }
            }
            // allApps and visibleApps start as the same list object, so every app is shown before
            // any search.
            activity.appSelectAdapter = new AppSelectAdapter(activity, new AppLockToggleListener(activity));
            activity.appSelectAdapter.allApps = activity.popularApps;
            activity.appSelectAdapter.visibleApps = activity.popularApps;
            activity.appListAdapter = new AppListAdapter(activity, new LockedAppsToggleListener(activity));
            activity.appListAdapter.allApps = activity.otherApps;
            activity.appListAdapter.visibleApps = activity.otherApps;

            // Each grid has one span; the span lookups, built on the activity, size the items.
            GridLayoutManager selectLayout = new GridLayoutManager(activity, 1);
            selectLayout.setSpanSizeLookup(new AppsSpanSizeLookup(activity));
            RecyclerView selectList = activity.findViewById(R.id.recycler_popular_apps);
            selectList.setLayoutManager(selectLayout);
            selectList.setAdapter(activity.appSelectAdapter);
            GridLayoutManager appsLayout = new GridLayoutManager(activity, 1);
            appsLayout.setSpanSizeLookup(new LockedSpanSizeLookup(activity));
            RecyclerView appsList = activity.findViewById(R.id.recycler_all_apps);
            appsList.setLayoutManager(appsLayout);
            appsList.setAdapter(activity.appListAdapter);

            // The watcher is added only once the adapters exist, so text typed while loading
            // filters nothing.
            activity.searchField.addTextChangedListener(new AppsSearchWatcher(activity));
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
