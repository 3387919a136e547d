/*
 * Tells the two-column theme grid how many columns each position spans. It reads each item's view
 * type from the activity's adapter, reached through the ThemeResponseCallback that installs it.
 */
package com.lanmelix.applock.password.AllActivity;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeResponseCallback callback;

    public GridSpanSizeLookup(ThemeResponseCallback themeResponseCallback) {
        this.callback = themeResponseCallback;
    }

    // Ad rows take the full width of the two-column grid
    @Override
    public int getSpanSize(int position) {
        if (callback.owner.adapter.getItemViewType(position) == 1) {
            return 2;
        }
        return 1;
    }
}
