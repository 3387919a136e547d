package android.support.v4.media;

import android.content.Context;

import com.lanmelix.applock.password.MyApplication;

public final class f_2 {
    /**
     * The config's master switch, checked before any ad request.
     */
    public static boolean g(MyApplication app, Context context) {
        return Boolean.TRUE.equals(app.getAdResponse(context).getAllAdsOnOff());
    }
}
