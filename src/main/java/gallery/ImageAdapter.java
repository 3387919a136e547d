/*
 * RecyclerView form of the media grid. It binds PhotoItem thumbnails and marks selected ones with
 * a check icon and a tint. It attaches per-position listeners that route long presses and taps
 * back to toggleSelection. Unlike FolderImageAdapter, it takes no selection listener.
 */
package gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import constants.FolderTypeConstants;
import model.PhotoItem;

public final class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Paths of selected items; a non-empty list makes ImageClickListener toggle on tap instead of
     * opening the item.
     */
    public ArrayList<String> selectedPaths = new ArrayList();

    public Context context;
    public List<PhotoItem> items;

    public ImageAdapter(Context context, List<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Flips the item's selected flag and updates the given holder's icon and tint at once. It adds
     * or removes the path so the flag and the list stay in step; remove drops only the first equal
     * path.
     */
    public final void toggleSelection(int position, ImageViewHolder holder) {

        // if selected, and needs to unselect
        if (items.get(position).selected) {
            items.get(position).selected = false;
            holder.checkIcon.setVisibility(View.GONE);
            holder.thumbnail.setColorFilter(Color.argb(0, 0, 0, 0));

            selectedPaths.remove(items.get(position).path);
        } else { // need to select

            items.get(position).selected = true;
            holder.checkIcon.setVisibility(View.VISIBLE);
            // Alpha 65 out of 255 lays a faint tint over the thumbnail, and alpha 0 clears it.
            holder.thumbnail.setColorFilter(Color.argb(65, 64, 66, 1));

            selectedPaths.add(items.get(position).path);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;

        Glide.with(this.context).load("file:///" + this.items.get(position).path).centerCrop()
                .placeholder(R.drawable.placeholder_bg).into(holder.thumbnail);

        // The video icon is only ever shown here; the holder constructor starts it hidden.
        if (FolderTypeConstants.folderType == 2) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        }

        // State comes from the item flag because holders are recycled across positions.
        if (items.get(position).selected) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.thumbnail.setColorFilter(Color.argb(65, 64, 66, 1));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.thumbnail.setColorFilter(Color.argb(0, 0, 0, 0));
        }

        // New listeners on each bind capture this position and holder.
        holder.thumbnail.setOnLongClickListener(new ImageLongClickListener(this, position, holder));
        holder.thumbnail.setOnClickListener(new ImageClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_hidden_image_items, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Looks up the row views once and hides both overlays until a bind shows them.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
        public ImageView checkIcon;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            videoIcon = view.findViewById(R.id.imgvideo);
            checkIcon = view.findViewById(R.id.check_img);

            this.videoIcon.setVisibility(View.GONE);
            this.checkIcon.setVisibility(View.GONE);

        }
    }
}
