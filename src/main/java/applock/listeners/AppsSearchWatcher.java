/*
 * Feeds each change in the app search box into the filters of both of AppsListActivity's adapters,
 * so the selection grid and the locked-apps list narrow together.
 */
package applock.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapter.AppListAdapter;
import app.adapter.AppSelectAdapter;

import com.lanmelix.applock.password.AllActivity.AppsListActivity;

import java.util.Objects;

public final class AppsSearchWatcher implements TextWatcher {
    public final AppsListActivity activity;

    public AppsSearchWatcher(AppsListActivity appsListActivity) {
        this.activity = appsListActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Filtering runs here rather than in afterTextChanged. requireNonNull throws
     * NullPointerException if an adapter has not been created yet, and the second filter is never
     * reached when the first adapter is missing.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppSelectAdapter appSelectAdapter = this.activity.appSelectAdapter;
        Objects.requireNonNull(appSelectAdapter);
        appSelectAdapter.getFilter().filter(charSequence);
        AppListAdapter appListAdapter = this.activity.appListAdapter;
        Objects.requireNonNull(appListAdapter);
        appListAdapter.getFilter().filter(charSequence);
    }
}
