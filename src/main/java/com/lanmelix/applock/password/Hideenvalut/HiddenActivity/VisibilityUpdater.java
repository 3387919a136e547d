/*
 * Switches the hide-video screen between its video list and its empty-state layout, using the
 * items held by the activity of the LoadVideosTask that owns this runnable.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.view.View;

import gallery.ImageAdapter;

public final class VisibilityUpdater implements Runnable {
    public final HideVideo_Activity.LoadVideosTask owner;

    @Override
    public final void run() {
        // A non-empty list shows the note and the recycler view and hides the empty layout. An
        // empty list does the reverse and leaves the existing adapter untouched.
        if (owner.activity.videoItems.size() != 0) {
            owner.activity.noPhotosLayout.setVisibility(View.GONE);
            owner.activity.noteText.setVisibility(View.VISIBLE);
            owner.activity.recyclerView.setVisibility(View.VISIBLE);
            // Each non-empty run builds a fresh adapter, so the grid reflects the current items.
            owner.activity.adapter = new ImageAdapter(owner.activity, owner.activity.videoItems);
            owner.activity.recyclerView.setAdapter(owner.activity.adapter);
        } else {
            owner.activity.noPhotosLayout.setVisibility(View.VISIBLE);
            owner.activity.noteText.setVisibility(View.GONE);
            owner.activity.recyclerView.setVisibility(View.GONE);
        }
    }

    public VisibilityUpdater(HideVideo_Activity.LoadVideosTask loadVideosTask) {
        owner = loadVideosTask;
    }
}
