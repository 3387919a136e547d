/*
 * Receives scan completion for the source path that moveFile rescans, and does nothing with it.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanSourceListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
