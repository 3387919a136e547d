/*
 * Gives every cell of the locked-apps grid a span of one column.
 */
package applock.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.AppListAdapter;

import com.lanmelix.applock.password.AllActivity.AppsListActivity;

import java.util.Objects;

public final class LockedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AppsListActivity activity;

    public LockedSpanSizeLookup(AppsListActivity appsListActivity) {
        this.activity = appsListActivity;
    }

    @Override
    public int getSpanSize(int position) {
        AppListAdapter appListAdapter = this.activity.appListAdapter;
        Objects.requireNonNull(appListAdapter);
        // The position is ignored. requireNonNull throws NullPointerException when appListAdapter
        // is unset; otherwise 1 is always returned.
        return 1;
    }
}
