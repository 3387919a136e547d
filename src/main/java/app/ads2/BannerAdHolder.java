/*
 * Keeps banner views in static fields, so they outlive any one screen; the lint warning about
 * static views is silenced for the list.
 */
package app.ads2;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class BannerAdHolder {
    @SuppressLint("StaticFieldLeak")
    public static ArrayList<AdView> banners = new ArrayList<>();
    public static AdView pendingBanner;
}
