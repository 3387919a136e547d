package app.status;

/**
 * Shows the empty view (0 is View.VISIBLE) when the folder listing is null or empty.
 */
public final class ShowEmptyRunnable implements Runnable {
    public final StatusVideoFragment fragment;

    public ShowEmptyRunnable(StatusVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(0);
    }
}
