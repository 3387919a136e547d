package com.lanmelix.applock.password.Pojo;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

/**
 * A package that starts locked when the lock table is filled.
 */
@Keep
public class FavoroteInfo extends LitePalSupport {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
