/*
 * Receives the image list from IntruderImageAdapter and stores it as IntruderActivity's
 * selectedImages. The action icon is shown only when at least one image is selected.
 */
package applock.listeners;

import android.view.View;

import adapter.IntruderImageAdapter;

import com.lanmelix.applock.password.AllActivity.IntruderActivity;
import com.lanmelix.applock.password.Pojo.ImagePojo;

import java.util.ArrayList;

public final class IntruderImagesListener implements IntruderImageAdapter.ImagesListener {
    public final IntruderActivity activity;

    public IntruderImagesListener(final IntruderActivity activity) {
        this.activity = activity;
    }

    public void onImagesLoaded(final ArrayList<ImagePojo> images) {
        // The reference itself is stored, and an empty list hides the icon; a null list would
        // throw at the isEmpty check.
        this.activity.selectedImages = images;
        if (!this.activity.selectedImages.isEmpty()) {
            this.activity.binding.actionIcon.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.binding.actionIcon.setVisibility(View.GONE);
        }
    }
}
