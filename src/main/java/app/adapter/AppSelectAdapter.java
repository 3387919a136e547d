/*
 * Lists apps for selection in a RecyclerView and binds each entry of visibleApps to a row with its
 * label, icon, a system or user tag and a lock checkbox. allApps is the unfiltered set.
 * AppSelectFilter matches names against it without regard to case, and publishResults installs the
 * result as visibleApps and redraws. A checkbox click calls onLockChanged on the listener, cast to
 * AppLockToggleListener, passing the holder, the app and its bound position.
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

import applock.listeners.AppLockToggleListener;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class AppSelectAdapter extends AdWrapperAdapter<LockInfo> implements Filterable {

// region Parts -----------------------------------------------

    public PackageManager packageManager;
    /**
     * Only the filter reads this list; an empty query passes this same object to visibleApps
     * rather than a copy.
     */
    public ArrayList<LockInfo> allApps = new ArrayList<>();
    public ArrayList<LockInfo> visibleApps = new ArrayList<>();
    public AppSelectListener listener;

// endregion
// region Methods ---------------------------------------------

    public AppSelectAdapter(AppCompatActivity activity, AppSelectListener listener) {
        this.packageManager = activity.getPackageManager();
        this.listener = listener;
    }

// endregion
// region AdView Methods --------------------------------------

    @Override
    public final int getDataCount() {
        // The row count is the size of the filtered list.
        return visibleApps.size();
    }

    @Override
    public final RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        return new AppSelectViewHolder(view);
    }

    /**
     * Empty hook, called by the base class before binding and before each view type lookup.
     */
    @Override
    public final void prepare() {

    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, final int position) {

        final AppSelectViewHolder viewHolder = (AppSelectViewHolder) holder;
        // The lookup is in the filtered list, so positions refer to what is currently shown.
        final LockInfo lock = visibleApps.get(position);

        viewHolder.nameView.setText(packageManager.getApplicationLabel(lock.getAppInfo()));

        if (lock.isSysApp())
            viewHolder.typeView.setText("System App");
        else
            viewHolder.typeView.setText("User App");

        viewHolder.checkView.setChecked(lock.isLocked());
        viewHolder.iconView.setImageDrawable(packageManager.getApplicationIcon(lock.getAppInfo()));
        // The handler is rebound on each bind, so recycled rows point at their current app. The
        // constructor's listener must also implement AppLockToggleListener, since
        // AppSelectListener declares no methods.
        viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((AppLockToggleListener) listener).onLockChanged(viewHolder, lock, position);
            }
        });
    }

// endregion
// region Filterable ------------------------------------------

    @Override
    public final Filter getFilter() {
        return new AppSelectFilter(this);
    }

// endregion
// region Holder ----------------------------------------------

    public final class AppSelectViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView, typeView;
        public CheckBox checkView;

        public AppSelectViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            nameView = itemView.findViewById(R.id.app_name);
            typeView = itemView.findViewById(R.id.txt_apptype);
            checkView = itemView.findViewById(R.id.switch_compat);
        }
    }

// endregion
// region Filter ----------------------------------------------

    public final class AppSelectFilter extends Filter {

        private final AppSelectAdapter adapter;

        public AppSelectFilter(AppSelectAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {

            final String filterString = constraint.toString();

            ArrayList<LockInfo> visibleApps;
            // An empty query keeps every app without scanning the list.
            if (filterString.isEmpty())
                visibleApps = adapter.allApps;
            else {

                ArrayList<LockInfo> filterList = new ArrayList<>();
                // For example, the query "Map" keeps "Maps" and "Google Maps" because both sides
                // are lowercased and contains accepts any substring.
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
            // Android's Filter delivers results on the main thread, so replacing visibleApps here,
            // before notifying, keeps all reads of the list on that thread.
            adapter.visibleApps = (ArrayList<LockInfo>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

// endregion

    public interface AppSelectListener {
    }

}
