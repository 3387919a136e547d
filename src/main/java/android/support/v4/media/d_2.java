package android.support.v4.media;

import android.content.Context;

import com.lanmelix.applock.password.MyApplication;

public final class d_2 {
    /**
     * The config's AdLoading switch: true lets an ad manager keep one load in flight at a time.
     */
    public static boolean j(MyApplication app, Context context) {
        return Boolean.TRUE.equals(app.getAdResponse(context).getAdLoading());
    }
}
