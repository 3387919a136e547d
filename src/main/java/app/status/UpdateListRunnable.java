package app.status;

/**
 * Posted on the main thread after the document-tree scan. It swaps in a new adapter over
 * statusList, or shows the empty view.
 */
public final class UpdateListRunnable implements Runnable {
    public final StatusVideoFragment fragment;

    public UpdateListRunnable(StatusVideoFragment statusVideoFragment) {
        this.fragment = statusVideoFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.statusList.size() > 0) {
            // 8 is View.GONE.
            this.fragment.emptyView.setVisibility(8);
            new com.lanmelix.applock.password.NativeAdRouter().showNative(this.fragment.getActivity(), this.fragment.rootView);
            StatusVideoFragment statusVideoFragment = this.fragment;
            statusVideoFragment.adapter = new VideoAdapter(statusVideoFragment.statusList, statusVideoFragment.context);
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(0);
    }
}
