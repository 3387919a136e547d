/*
 * Long-press handler that toggles one ImageAdapter cell's selection; returning true consumes the
 * event, so a click is not also delivered.
 */
package gallery;

import android.view.View;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageAdapter adapter;
    /**
     * Position fixed at bind time.
     */
    public final int position;
    public final ImageAdapter.ImageViewHolder holder;

    public ImageLongClickListener(ImageAdapter adapter, int position, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.toggleSelection(position, holder);

        return true;
    }
}
