package app.status;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.StatusSaver.StatusModel;

import java.util.ArrayList;

/**
 * Adapter showing status images. Each item loads its image with Glide and opens the full image
 * on tap.
 */
public final class StatusImagesAdapter extends RecyclerView.Adapter {
    /**
     * This is the list object the fragment filled; each later load fills a fresh one, so this one
     * stays as it is.
     */
    public ArrayList<StatusModel> statuses;
    public Activity activity;

    public StatusImagesAdapter(Activity activity, ArrayList<StatusModel> statuses) {
        this.statuses = statuses;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // Glide loads from filePath, which holds a file or content URI string.
        StatusModel status = this.statuses.get(position);
        Glide.with(this.activity).load(status.filePath).centerCrop().into(imageHolder.imageView);
        // A new listener on every bind, so a recycled view opens the status now bound to it.
        imageHolder.imageView.setOnClickListener(new ImageClickListener(this, status));
    }

    @Override
    public final int getItemCount() {
        return this.statuses.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.status_images_row, parent, false);
        return new ImageViewHolder(view);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.whatsapp_status_image);
        }
    }
}
