package app.status;

/**
 * Posted on the main thread after the fixed-folder scan. The new adapter shares statusList rather
 * than copying it.
 */
public final class ShowListRunnable implements Runnable {
    public final StatusVideoFragment fragment;

    public ShowListRunnable(StatusVideoFragment statusVideoFragment) {
        this.fragment = statusVideoFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.statusList.size() > 0) {
            // 8 is View.GONE.
            this.fragment.emptyView.setVisibility(8);
            new com.lanmelix.applock.password.NativeAdRouter().showNative(this.fragment.getActivity(), this.fragment.rootView);
            StatusVideoFragment statusVideoFragment = this.fragment;
            statusVideoFragment.adapter = new VideoAdapter(statusVideoFragment.statusList, statusVideoFragment.getContext());
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(0);
    }
}
