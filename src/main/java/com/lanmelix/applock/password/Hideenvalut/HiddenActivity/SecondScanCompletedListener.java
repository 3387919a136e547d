/*
 * Receives media scanner completion callbacks and ignores the result, so a second scan can start
 * with no follow-up work.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SecondScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
