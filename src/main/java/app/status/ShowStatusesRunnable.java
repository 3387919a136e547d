package app.status;

import android.view.View;

/**
 * Posted to the main thread after the status folder has been scanned. Hides the empty view if there
 * are statuses, creates the adapter and binds it to the RecyclerView; otherwise shows the empty view.
 */
public final class ShowStatusesRunnable implements Runnable {
    public final StatusImagesFragment fragment;

    public ShowStatusesRunnable(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.statuses.size() > 0) {
            this.fragment.emptyView.setVisibility( View.GONE);
            new com.lanmelix.applock.password.NativeAdRouter().showNative(this.fragment.getActivity(), this.fragment.rootView);
            // A new adapter is built after each scan, wrapping the fragment's shared list.
            this.fragment.adapter = new StatusImagesAdapter(this.fragment.getActivity(), this.fragment.statuses);
            this.fragment.recyclerView.setAdapter( this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        // Also reached when the folder had files but none ended in .jpg; the previous adapter is
        // dropped with the empty view.
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility( View.VISIBLE);
    }
}
