/*
 * Click handler that reports a fixed row position to the adapter's folder callback, which it reads
 * from the adapter at click time.
 */
package gallery;

import android.view.View;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onFolderClicked(position);
    }
}
