/*
 * Holds one app's entry in a LitePal-backed table: its package name, a display name and four
 * boolean flags, plus an ApplicationInfo that callers fill in at run time.
 */
package com.lanmelix.applock.password.Pojo;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

/**
 * One launcher app in the lock table. appInfo is looked up when the list loads and is not stored.
 */
@Keep
public class LockInfo extends LitePalSupport {
    private String packageName;
    private String appName;
    private boolean isLocked;
    private boolean isSetUnLock;
    private boolean isFaviterApp;
    private boolean isSysApp;
    /**
     * transient keeps appInfo out of Java serialization; it stays null until setAppInfo is called.
     */
    private transient ApplicationInfo appInfo;

    /**
     * The empty constructor lets LitePal create instances when it reads rows back.
     */
    public LockInfo() {
    }

    /**
     * Fields not passed here start at their defaults: appName is null, and isSetUnLock and
     * isSysApp are false.
     */
    public LockInfo(String packageName, boolean isLocked, boolean isFaviterApp) {
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSetUnLock() {
        return isSetUnLock;
    }

    public void setSetUnLock(boolean setUnLock) {
        isSetUnLock = setUnLock;
    }

    public boolean isFaviterApp() {
        return isFaviterApp;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }
}
