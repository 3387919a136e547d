/*
 * Logs the DexterError raised while checking storage permissions for the theme tile; the request
 * gets no other error handling.
 */
package com.lanmelix.applock.password.AllActivity;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class ThemePermissionErrorListener implements PermissionRequestErrorListener {
    @Override
    public final void onError(DexterError dexterError) {
        Log.e("PERMISIION : ", dexterError.toString());
    }
}
