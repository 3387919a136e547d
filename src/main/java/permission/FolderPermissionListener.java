/*
 * Receives the outcome of a multi-permission request and, when every permission is granted, starts
 * the gallery load on the owning FolderActivity.
 */
package permission;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.FolderActivity;

import java.util.List;

/**
 * Loads the gallery folders once storage access is granted; a denial leaves the list empty.
 */
public final class FolderPermissionListener implements MultiplePermissionsListener {
    public final FolderActivity activity;

    public FolderPermissionListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A partial grant counts as a denial, so nothing is loaded.
        if (report.areAllPermissionsGranted()) {
            activity.loadGallery();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Goes straight on to the system prompt without showing any explanation first.
        token.continuePermissionRequest();
    }
}
