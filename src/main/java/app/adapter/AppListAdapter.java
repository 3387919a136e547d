/*
 * Shows installed apps in a RecyclerView, one row per entry of visibleApps, with the app's label,
 * icon, a system or user tag and a checkbox set from its locked state. allApps holds the full set,
 * and only the filter reads it. performFiltering builds a name match that ignores case, and
 * publishResults installs the result as visibleApps and redraws. Checkbox clicks go to the
 * listener, cast to LockedAppsToggleListener, together with the holder, the app and its bound
 * position. Callers fill allApps before filtering, since the filter reads only that list.
 */
package app.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Pojo.LockInfo;

import androidx.appcompat.app.AppCompatActivity;
import applock.listeners.LockedAppsToggleListener;

import java.util.ArrayList;

public final class AppListAdapter extends AdWrapperAdapter<LockInfo> implements Filterable {

// region Parts -----------------------------------------------

    public PackageManager packageManager;
    /**
     * With an empty query the filter hands this same list object to visibleApps, so both fields
     * then point to one list.
     */
    public ArrayList<LockInfo> allApps = new ArrayList<>();
    public ArrayList<LockInfo> visibleApps = new ArrayList<>();
    public AppClickListener listener;

// endregion
// region Constructor -----------------------------------------

    public AppListAdapter(AppCompatActivity activity, AppClickListener listener) {
        this.packageManager = activity.getPackageManager();
        this.listener = listener;
    }

// endregion
// region AdView Methods --------------------------------------

    @Override
    public final int getDataCount() {
        // The base adapter's item count comes from here, so the row count follows the last
        // published filter rather than allApps.
        return visibleApps.size();
    }

    @Override
    public final RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Left empty because these rows need no setup; the base class still calls it before every bind
     * and view type lookup.
     */
    @Override
    public final void prepare() {

    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, final int position) {

        final AppViewHolder viewHolder = (AppViewHolder) holder;
        // Position indexes visibleApps, so after filtering it is the row's place in the filtered
        // list, not in allApps.
        final LockInfo lock = visibleApps.get(position);

        viewHolder.nameView.setText(packageManager.getApplicationLabel(lock.getAppInfo()));

        if (lock.isSysApp())
            viewHolder.typeView.setText("System App");
        else
            viewHolder.typeView.setText("User App");

        viewHolder.checkView.setChecked(lock.isLocked());
        viewHolder.iconView.setImageDrawable(packageManager.getApplicationIcon(lock.getAppInfo()));

        // The click handler is replaced on every bind, so a recycled holder reports the app and
        // position of its current row. The listener given to the constructor must implement
        // LockedAppsToggleListener, or the cast throws ClassCastException on click.
        viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((LockedAppsToggleListener) listener).onLockChanged(viewHolder, lock, position);
            }
        });
    }

// endregion
// region Filterable ------------------------------------------

    @Override
    public final Filter getFilter() {
        // A new filter is built on each call, bound to this adapter.
        return new AppFilter(this);
    }

// endregion
// region Holder ----------------------------------------------

    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView, typeView;
        public CheckBox checkView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            nameView = itemView.findViewById(R.id.app_name);
            typeView = itemView.findViewById(R.id.txt_apptype);
            checkView = itemView.findViewById(R.id.switch_compat);
        }
    }

// endregion
// region Filter ----------------------------------------------

    public final class AppFilter extends Filter {

        private final AppListAdapter adapter;

        public AppFilter(AppListAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {

            final String filterString = constraint.toString();

            ArrayList<LockInfo> visibleApps;
            if (filterString.isEmpty())
                visibleApps = adapter.allApps;
            else {

                ArrayList<LockInfo> filterList = new ArrayList<>();
                // Both sides are lowercased and matched as a substring anywhere in the name, so
                // "cam" keeps "Camera" and "WebCam". Kept apps stay in allApps order.
                for (LockInfo app : adapter.allApps)
                    if (app.getAppName().toLowerCase().contains(filterString.toLowerCase()))
                        filterList.add(app);

                visibleApps = filterList;
            }

            FilterResults results = new FilterResults();
            results.values = visibleApps;
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // visibleApps is set here, on the main thread, just before notifying, so the redraw
            // reads the filtered list.
            adapter.visibleApps = (ArrayList<LockInfo>) results.values;
            // The whole list is refreshed because any row may differ after filtering.
            adapter.notifyDataSetChanged();
        }
    }

// endregion

    public interface AppClickListener {
    }
}
