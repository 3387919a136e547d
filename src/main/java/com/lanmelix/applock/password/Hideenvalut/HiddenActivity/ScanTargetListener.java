/*
 * Receives scan completion for the target path that moveFile rescans, and ignores the result.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanTargetListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
