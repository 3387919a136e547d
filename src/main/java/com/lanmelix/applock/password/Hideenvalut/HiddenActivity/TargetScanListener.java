/*
 * Receives MediaScannerConnection scan-completion callbacks for a moved file's new path and takes
 * no action.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class TargetScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
