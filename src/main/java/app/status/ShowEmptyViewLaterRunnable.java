package app.status;

import android.view.View;

/**
 * Shows the empty-state view when the selected document tree contains no files.
 */
public final class ShowEmptyViewLaterRunnable implements Runnable {
    public final StatusImagesFragment fragment;

    public ShowEmptyViewLaterRunnable(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Posted from the background task; it touches views, so it must run on the main thread.
        // The previous adapter is dropped so no old tiles stay on the emptied list.
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
