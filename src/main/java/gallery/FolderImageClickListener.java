/*
 * Handles a tap on a FolderImageAdapter cell. While the adapter has any selection, the tap toggles
 * this item the same way a long press does and reports the new count. Otherwise it shows an
 * interstitial and leaves opening the item to FolderImageAdClosedListener.
 */
package gallery;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import ads.InterstitialAdHelper;

public final class FolderImageClickListener implements View.OnClickListener {
    public final FolderImageAdapter adapter;
    public final int position;
    /**
     * The cell's holder from bind time, updated directly so the toggle shows without a rebind.
     */
    public final MediaHolder holder;

    public FolderImageClickListener(FolderImageAdapter adapter, int position, MediaHolder mediaHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = mediaHolder;
    }

    @Override
    public final void onClick(View v) {

        // while items are selected, a tap toggles the selection
        if (adapter.selectedPaths.size() > 0) {
            if (adapter.items.get(position).selected) {
                adapter.items.get(position).selected = false;
                holder.checkImage.setVisibility(View.GONE);
                holder.imageButton.setColorFilter(Color.argb(0, 0, 0, 0));
                adapter.selectedPaths.remove(adapter.items.get(position).path);
            } else { // need to select

                adapter.items.get(position).selected = true;
                holder.checkImage.setVisibility(View.VISIBLE);
                holder.imageButton.setColorFilter(Color.argb(65, 64, 66, 1));
                adapter.selectedPaths.add(adapter.items.get(position).path);
            }
            adapter.listener.setSelectedCount(adapter.selectedPaths.size());
        } else { /// view
            // adapter.context must be an Activity, or this cast throws.
            new InterstitialAdHelper().showInterstitial((Activity) adapter.context, new FolderImageAdClosedListener(this));
        }
    }
}
