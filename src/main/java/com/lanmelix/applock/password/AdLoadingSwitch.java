package com.lanmelix.applock.password;

import android.content.Context;

public final class AdLoadingSwitch {
    /**
     * The config's AdLoading switch: true lets an ad manager keep one load in flight at a time.
     */
    public static boolean isOn(MyApplication app, Context context) {
        return Boolean.TRUE.equals(app.getAdResponse(context).getAdLoading());
    }
}
