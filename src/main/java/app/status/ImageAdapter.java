/*
 * Binds an array of files to grid rows, loading each file into an image view with Glide and
 * showing a video badge unless its path looks like an image. Each row's click is handed to an
 * OpenStatusListener along with this adapter and the row position.
 */
package app.status;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;

import java.io.File;

public final class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Indexed directly by adapter position, and getItemCount reports its length, so it must not
     * change size without a notify call.
     */
    public File[] files;

    public Activity activity;

    public ImageAdapter(Activity activity, File[] files) {
        this.files = files;
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // The whole path string is tested with contains, not just its ending, so a name such as
        // "a.png.mp4" also hides the badge.
        if (this.files[position].toString().contains(".jpg") || this.files[position].toString().contains(".png")) {
            imageViewHolder.videoIcon.setVisibility(View.GONE);
        } else {
            imageViewHolder.videoIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(this.activity).load(this.files[position]).centerCrop().into(imageViewHolder.image);
        // A recycled holder gets a new listener on every bind, so the click always carries the
        // position currently shown.
        imageViewHolder.image.setOnClickListener(new OpenStatusListener(this, position));

    }

    @Override
    public final int getItemCount() {
        return this.files.length;
    }



    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.saved_row, viewGroup, false));
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, videoIcon;

        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.whatsapp_status_image);
            this.videoIcon = view.findViewById(R.id.img_vidoicon);
        }
    }
}
