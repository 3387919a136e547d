/*
 * Receives MediaScannerConnection scan-completion callbacks for a moved file's old path and
 * ignores them.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SourceScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
