/*
 * Caches one FolderImageAdapter cell's image, check mark and video badge, and is stored as the
 * view's tag for reuse; both overlays start hidden until getView shows them.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;

import com.applock.fingerprint.password.lockapps.R;

public final class MediaHolder {

    public ImageView imageButton;
    public ImageView checkImage;
    public ImageView videoImage;

    public MediaHolder(View view) {
        this.imageButton = view.findViewById(R.id.imageButton1);
        this.checkImage = view.findViewById(R.id.check_img);
        this.videoImage = view.findViewById(R.id.imgvideo);

        this.checkImage.setVisibility(View.GONE);
        this.videoImage.setVisibility(View.GONE);

    }
}
