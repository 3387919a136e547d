package app.status;

import android.view.View;

/**
 * Runnable shown when no statuses are found in the status folder. Makes the empty-state view visible.
 */
public final class ShowEmptyViewRunnable implements Runnable {
    public final StatusImagesFragment fragment;

    public ShowEmptyViewRunnable(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Must run on the main thread; the previous adapter is dropped so no old tiles stay.
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
