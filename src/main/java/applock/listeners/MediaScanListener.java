package applock.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lanmelix.applock.password.AllActivity.IntruderActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final void onScanCompleted(String path, final Uri uri) {
        final int count = IntruderActivity.scanCount;
    }
}
