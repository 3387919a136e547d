/*
 * Handles the intruder screen's action button. With no selected images it shows a toast; otherwise
 * it passes the clicked view to the activity's handleSelectedImages.
 */
package applock.listeners;

import android.view.View;
import android.widget.Toast;

import com.lanmelix.applock.password.AllActivity.IntruderActivity;

public final class IntruderSelectListener implements View.OnClickListener {
    public final IntruderActivity activity;

    public IntruderSelectListener(final IntruderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        // Reads the selectedImages list set by the images listener, which must be non-null by the
        // time of the click.
        if (this.activity.selectedImages.isEmpty()) {
            Toast.makeText(this.activity, "Please select image first..", Toast.LENGTH_SHORT).show();
        }
        else {
            this.activity.handleSelectedImages(view);
        }
    }
}
