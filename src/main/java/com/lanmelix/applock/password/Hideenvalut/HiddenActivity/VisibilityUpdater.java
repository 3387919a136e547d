package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.view.View;

import gallery.ImageAdapter;

/**
 * Runs on the owning activity's fields to switch between the empty-state layout and the video
 * list.
 */
public final class VisibilityUpdater implements Runnable {
    public final HideVideo_Activity.LoadVideosTask owner;

    @Override
    public final void run() {
        // A non-empty list shows the note and list and builds a new adapter on every run. An empty
        // list shows only the placeholder.
        if (owner.this$0.videoItems.size() != 0) {
            owner.this$0.noPhotosLayout.setVisibility(View.GONE);
            owner.this$0.noteText.setVisibility(View.VISIBLE);
            owner.this$0.recyclerView.setVisibility(View.VISIBLE);
            owner.this$0.adapter = new ImageAdapter(owner.this$0, owner.this$0.videoItems);
            owner.this$0.recyclerView.setAdapter(owner.this$0.adapter);
        } else {
            owner.this$0.noPhotosLayout.setVisibility(View.VISIBLE);
            owner.this$0.noteText.setVisibility(View.GONE);
            owner.this$0.recyclerView.setVisibility(View.GONE);
        }
    }

    public VisibilityUpdater(HideVideo_Activity.LoadVideosTask loadVideosTask) {
        owner = loadVideosTask;
    }
}
