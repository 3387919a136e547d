/*
 * Sends the user from a bottom-sheet prompt to a screen where the display-over-other-apps
 * permission can be granted, then dismisses the sheet. On devices whose manufacturer matches the
 * checked vendor name, request code 1030 is used. From Android P on, it first tries that vendor's
 * own permission editor and falls back to the app-details settings page if starting it throws.
 * Other devices go to the standard overlay settings page with request code 1111.
 */
package applock.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanmelix.applock.password.AllActivity.AppsListActivity;
import com.safedk.android.utils.Logger;

import java.util.Locale;
import java.util.Objects;

import reporting.ErrorReporter;

public final class OverlayPermissionListener implements View.OnClickListener {
    public final AppsListActivity activity;
    public final BottomSheetDialog dialog;

    public OverlayPermissionListener(AppsListActivity appsListActivity, BottomSheetDialog sheet) {
        this.activity = appsListActivity;
        this.dialog = sheet;
    }

    public final void onClick(View view) {
        // The manufacturer is lower-cased with Locale.ROOT so the match does not depend on the
        // device language.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            AppsListActivity appsListActivity = this.activity;
            Objects.requireNonNull(appsListActivity);
            // Up to O_MR1 (API 27), this vendor also gets the standard overlay settings page.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                startActivityForResultLogged(appsListActivity, new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(appsListActivity.getPackageName()).toString())), 1030);
            } else {
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    // Targets an explicit component in the vendor's security app. If it is absent,
                    // starting it throws ActivityNotFoundException and the catch below takes over.
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", appsListActivity.getPackageName());
                    startActivityForResultLogged(appsListActivity, intent, 1030);
                } catch (Exception e) {
                    try {
                        // Reporting has its own try, so a failure while logging does not prevent
                        // the fallback intent from starting.
                        ErrorReporter.getInstance().logException(e);
                        ErrorReporter.getInstance().sendReports();
                    } catch (Exception reportError) {
                        reportError.printStackTrace();
                    }
                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Uri.fromParts builds a package URI for this app's package name, so the
                    // details page opens for this app.
                    detailsIntent.setData(Uri.fromParts("package", appsListActivity.getPackageName(), null));
                    startActivityForResultLogged(appsListActivity, detailsIntent, 1030);
                }
            }
            // On this branch the sheet is dismissed after launching, and the return skips the
            // generic route below.
            this.dialog.dismiss();
            return;
        }
        startActivityForResultLogged(this.activity, new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(this.activity.getPackageName()).toString())), 1111);
        this.dialog.dismiss();
    }

    // Starts the activity through the SafeDK-logged call; a null intent is ignored.
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
