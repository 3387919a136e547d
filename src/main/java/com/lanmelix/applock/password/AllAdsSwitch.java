package com.lanmelix.applock.password;

import android.content.Context;

public final class AllAdsSwitch {
    /**
     * The config's master switch, checked before any ad request.
     */
    public static boolean isOn(MyApplication app, Context context) {
        return Boolean.TRUE.equals(app.getAdResponse(context).getAllAdsOnOff());
    }
}
