/*
 * Keeps per-package lock state for installed apps in LitePal-stored LockInfo rows.
 * refreshInstalledApps builds one row per launcher entry, marking packages that have a
 * FavoroteInfo row as locked and all others as unlocked with the unlock setting on, then saves the
 * deduplicated list. The query methods scan every row matching a package name, and the setters
 * update every such row, so duplicate rows for one package stay in step.
 */
package applock.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lanmelix.applock.password.Mainutils.LockInfoUtils;
import com.lanmelix.applock.password.Pojo.FavoroteInfo;
import com.lanmelix.applock.password.Pojo.LockInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class AppLockManager {
    public PackageManager packageManager;
    public LockInfoComparator comparator = new LockInfoComparator();

    public AppLockManager(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * True if any stored row for the package has isSetUnLock set; a package with no rows yields
     * false.
     */
    public final boolean hasUnlockSetting(String packageName) {
        List<LockInfo> appLockInfos = LitePal.where("packageName = ?", packageName).find(LockInfo.class);
        for (LockInfo lockInfo : appLockInfos) {
            if (lockInfo.isSetUnLock()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates all rows for the package at once; when none match, nothing changes and no row is
     * created.
     */
    public final void setUnlockSetting(String packageName, boolean unlocked) {
        ContentValues values = new ContentValues();
        values.put("isSetUnLock", unlocked);
        LitePal.updateAll(LockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Synchronized so two refreshes on one manager cannot interleave their queries and saveAll.
     */
    public final synchronized void refreshInstalledApps(List<ResolveInfo> packages) throws PackageManager.NameNotFoundException {
        ArrayList<LockInfo> lockInfos = new ArrayList<>();
        for (ResolveInfo p : packages) {
            List<FavoroteInfo> favoroteInfo = LitePal.where("packageName = ?", p.activityInfo.packageName).find(FavoroteInfo.class);
            boolean isFavorite = (favoroteInfo.size() > 0);
            LockInfo info = new LockInfo(p.activityInfo.packageName, false, isFavorite);
            // A package that cannot be resolved throws NameNotFoundException here, before the skip
            // check below, which ends the whole refresh before anything is saved.
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(info.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            final String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            if (info.getPackageName().equals("selfielocker.intruder.applocker.appvault")) {
                // we do not list app vault
                continue;
            }
            // For example, a package with one FavoroteInfo row is saved locked with isSetUnLock
            // false; one with none is saved unlocked with isSetUnLock true.
            if (isFavorite){
                info.setLocked(true);
                info.setSetUnLock(false);
            }else {
                info.setLocked(false);
                info.setSetUnLock(true);
            }
            info.setAppName(appName);
            lockInfos.add(info);
        }
        LitePal.saveAll(LockInfoUtils.uniqueByPackage(lockInfos));
    }

    /**
     * Same scan as hasUnlockSetting but on the locked flag: any matching locked row gives true.
     */
    public final boolean isLocked(String packageName) {
        List<LockInfo> appLockInfos = LitePal.where("packageName = ?", packageName).find(LockInfo.class);
        for (LockInfo lockInfo : appLockInfos) {
            if (lockInfo.isLocked()) {
                return true;
            }
        }
        return false;
    }

    public final void setLocked(String packageName, boolean locked) {
        ContentValues values = new ContentValues();
        values.put("isLocked", locked);
        LitePal.updateAll(LockInfo.class, values, "packageName = ?", packageName);
    }
}
