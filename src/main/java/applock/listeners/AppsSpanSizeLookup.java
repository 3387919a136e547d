/*
 * Gives every cell of the app-selection grid a span of one column.
 */
package applock.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.AppSelectAdapter;

import com.lanmelix.applock.password.AllActivity.AppsListActivity;

import java.util.Objects;

public final class AppsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AppsListActivity activity;

    public AppsSpanSizeLookup(AppsListActivity appsListActivity) {
        this.activity = appsListActivity;
    }

    @Override
    public int getSpanSize(int position) {
        AppSelectAdapter appSelectAdapter = this.activity.appSelectAdapter;
        Objects.requireNonNull(appSelectAdapter);
        // The position is ignored and 1 is returned for every item. The adapter check only throws
        // NullPointerException when appSelectAdapter is unset.
        return 1;
    }
}
