/*
 * Runs on the main thread after loadStatuses posts it. It fills recyclerView with a new
 * VideoAdapter over the fragment's current statusList, or clears the adapter and shows emptyView
 * when that list is empty.
 */
package app.status;

import android.view.View;

public final class ShowListRunnable implements Runnable {
    public final StatusVideoFragment fragment;

    public ShowListRunnable(StatusVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.statusList.size() > 0) {
            this.fragment.emptyView.setVisibility(View.GONE);
            new com.lanmelix.applock.password.NativeAdRouter().showNative(this.fragment.getActivity(), this.fragment.rootView);
            // The adapter holds the list object itself, and the next load replaces statusList with
            // a new list instead of changing this one.
            this.fragment.adapter = new VideoAdapter(this.fragment.statusList, this.fragment.getContext());
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        this.fragment.recyclerView.setAdapter(null);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
