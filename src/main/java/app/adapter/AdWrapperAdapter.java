package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;

/**
 * Modified list adapter with support for Ads
 *
 * @param <T> item type
 */
public abstract class AdWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

// region Constants -------------------------------------------

    private static final int VIEW_TYPE_AD = -1;

// endregion
// region Public Methods --------------------------------------

    /**
     * Provide total item count
     *
     * @return total item count
     */
    public abstract int getDataCount();

    /**
     * Provide item view-holder
     *
     * @param parent     parent view group
     * @return item view holder
     */
    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent);

    /**
     * Called before each bind and each view type lookup
     */
    public abstract void prepare();

    /**
     * Bind item holder to respective data according to position
     *
     * @param holder item holder to be bound
     * @param pos    item position
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int pos);

// endregion

// region List Implementation ---------------------------------

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_AD gets a subclass item holder. The ad container is
        // inflated with attachToRoot false because RecyclerView attaches the view itself.
        if (viewType != VIEW_TYPE_AD)
            return createItemHolder(parent);

        View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_container, parent, false);
        return new AdViewHolder(adView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // prepare must run before bindItem so subclass state is current when the holder is filled.
        prepare();
        bindItem(holder, position);
    }

    @Override
    public final int getItemCount() {
        // Only data items are counted. No extra slots are added, so an adapter position is used
        // directly as a data index.
        return getDataCount();
    }


    @Override
    public final int getItemViewType(int position) {
        prepare();
        return 0;
    }

// endregion

// region Holders ---------------------------------------------

    public static final class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

// endregion
}
