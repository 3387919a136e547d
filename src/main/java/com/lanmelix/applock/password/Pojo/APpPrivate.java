/*
 * Data model persisted through LitePal, whose LitePalSupport base supplies the save and query
 * methods; each private field is a stored value with a plain getter and setter.
 */
package com.lanmelix.applock.password.Pojo;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

/**
 * This is the APP Private model class
 */
@Keep
public class APpPrivate extends LitePalSupport {
    private String packageName;
    private String picPath;
    private boolean isRead;
    private long lookDate;

    public long getLookDate() {
        return lookDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPicPath() {
        return picPath;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setLookDate(long lookDate) {
        this.lookDate = lookDate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setRead(boolean read) {
        // The field keeps the is prefix while the setter drops it, so setRead updates isRead.
        isRead = read;
    }
}
