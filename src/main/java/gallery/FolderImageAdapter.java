/*
 * Backs a grid of PhotoItem thumbnails for an AdapterView and supports multi-select. A long press
 * toggles an item. A tap goes through FolderImageClickListener, which toggles while anything is
 * selected and otherwise shows an ad before opening the item. Selection is held in two places that
 * must stay in step: each item's selected flag and the selectedPaths list.
 */
package gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import callback.SelectionListener;
import constants.FolderTypeConstants;
import model.PhotoItem;

/**
 * BaseAdapter form of the same multi-select grid. Both selection paths report the new count to
 * the listener through setSelectedCount.
 */
public final class FolderImageAdapter extends BaseAdapter {


    /**
     * Paths of selected items in the order chosen. Its size is the count reported, and a non-empty
     * list switches taps into selection mode.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public Context context;
    public List<PhotoItem> items;
    public SelectionListener listener;

    /**
     * items is a raw List, so the caller must supply PhotoItem elements; a wrong element type
     * fails only when that row is bound.
     */
    public FolderImageAdapter(Context context, List items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null items list yields 0 rows here instead of throwing.
        try {
            return items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers index items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Together with getViewTypeCount, each position gets its own view type, so a recycled view
        // is reused only for the same position.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1 is returned because the widget rejects a view type count below 1; with 3
        // items the count is 3.
        if (items.size() > 0) {
            return items.size();
        }
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final MediaHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.folder_image_item, viewGroup, false);
            holder = new MediaHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MediaHolder) convertView.getTag();
        }

        Glide.with(this.context).load("file:///" + this.items.get(position).path).centerCrop()
                .placeholder(R.drawable.placeholder_bg).into(holder.imageButton);

        // The video badge is only shown here, never hidden again; MediaHolder starts it hidden.
        if (FolderTypeConstants.folderType == 2) {
            holder.videoImage.setVisibility(View.VISIBLE);
        }

        // Restores the check mark and tint from the item flag, since a reused view may still show
        // its earlier state.
        if (items.get(position).selected) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.imageButton.setColorFilter(Color.argb(65, 64, 66, 1));
        } else {
            holder.checkImage.setVisibility(View.GONE);
            holder.imageButton.setColorFilter(Color.argb(0, 0, 0, 0));
        }

        holder.imageButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // if selected, and needs to unselect
                if (items.get(position).selected) {
                    items.get(position).selected = false;
                    holder.checkImage.setVisibility(View.GONE);
                    holder.imageButton.setColorFilter(Color.argb(0, 0, 0, 0));
                    selectedPaths.remove(items.get(position).path);
                } else { // need to select

                    items.get(position).selected = true;
                    holder.checkImage.setVisibility(View.VISIBLE);
                    holder.imageButton.setColorFilter(Color.argb(65, 64, 66, 1));
                    selectedPaths.add(items.get(position).path);
                }
                // the listener is the hosting activity
                listener.setSelectedCount(selectedPaths.size());

                return true;
            }
        });
        holder.imageButton.setOnClickListener(new FolderImageClickListener(this, position, holder));
        return convertView;
    }
}
