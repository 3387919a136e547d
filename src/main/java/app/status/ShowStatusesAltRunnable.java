package app.status;

import android.view.View;

/** Shows the statuses loaded from the document tree, or the empty view if there are none. */
public final class ShowStatusesAltRunnable implements Runnable {
    public final StatusImagesFragment fragment;

    public ShowStatusesAltRunnable(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Same steps as ShowStatusesRunnable, used for the document-tree listing.
        if (this.fragment.statuses.size() > 0) {
            this.fragment.emptyView.setVisibility(View.GONE);
            new com.lanmelix.applock.password.NativeAdRouter().showNative(this.fragment.getActivity(), this.fragment.rootView);
            this.fragment.adapter = new StatusImagesAdapter(this.fragment.getActivity(), this.fragment.statuses);
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        // No .jpg among the tree's files, so the empty view replaces the previous adapter.
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
