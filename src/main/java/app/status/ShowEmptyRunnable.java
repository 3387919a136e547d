package app.status;

import android.view.View;

/**
 * Shows the empty view when the folder listing is null or empty.
 */
public final class ShowEmptyRunnable implements Runnable {
    public final StatusVideoFragment fragment;

    public ShowEmptyRunnable(StatusVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
