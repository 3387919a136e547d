/*
 * Shows intruder pictures in a grid and tracks which ones are picked. Each row loads its picture
 * file through Glide and shows a check mark from the picture's selected flag. A tap flips that
 * flag on the ImagePojo itself, redraws the row and hands the listener a freshly built list of
 * every selected picture. The adapter keeps the caller's list rather than a copy, so the caller
 * sees the flags it sets.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.Pojo.ImagePojo;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of intruder pictures. A tap selects or deselects one, and the listener gets the selected
 * pictures after each change.
 */
public final class IntruderImageAdapter extends RecyclerView.Adapter<IntruderImageAdapter.ImageHolder> {

    /**
     * Called after each tap with the currently selected pictures in grid order; the list is empty
     * when none is selected.
     */
    public interface ImagesListener {
        void onImagesLoaded(ArrayList<ImagePojo> images);
    }

    public final ArrayList<ImagePojo> images;
    public final ImagesListener listener;

    public IntruderImageAdapter(ArrayList<ImagePojo> images, ImagesListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intruder_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        final ImagePojo image = images.get(position);
        Glide.with(holder.imageView).load(new File(image.getPath())).centerCrop().into(holder.imageView);
        holder.checkView.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image.setSelected(!image.isSelected());
                // Uses the holder's current adapter position, not the bound one, which can be
                // stale if rows moved after binding.
                notifyItemChanged(holder.getAdapterPosition());
                // Rebuilt from all images on each tap, so earlier selections are never carried
                // over or counted twice.
                ArrayList<ImagePojo> selected = new ArrayList<>();
                for (ImagePojo item : images) {
                    if (item.isSelected()) {
                        selected.add(item);
                    }
                }
                listener.onImagesLoaded(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView checkView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_intruder);
            checkView = itemView.findViewById(R.id.img_selected);
        }
    }
}
