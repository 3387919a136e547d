package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The app's native-ad front (not Glide): a screen's native ad, a list row's native ad and the
 * lock screen's ad, routed by the config's NativeType.
 */
public final class f_2 {

    public void b(Activity activity, View view) {
    }

    public void d(Activity activity, RelativeLayout layout) {
    }

    public void g(Activity activity, boolean show) {
    }

    public void c(Activity activity) {
    }

    public void e(Activity activity) {
    }

    public void f(Activity activity) {
    }
}
