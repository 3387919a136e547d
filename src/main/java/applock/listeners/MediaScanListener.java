/*
 * Accepts the media scanner's completion callback and ignores both the path and the Uri.
 */
package applock.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final void onScanCompleted(String path, final Uri uri) {
    }
}
