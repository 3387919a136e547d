/*
 * Shows background themes in a RecyclerView. Any item named "Ads", in any case, becomes a native
 * ad row, and the rest become image tiles. A tile's picture comes from a local file under
 * ThemePaths.bgDir if one exists, else the bundled bg_other drawable for that name, else a
 * download from BgThemeActivity.bgBaseUrl plus the item's image path. A check mark shows when the
 * saved "THEME_BGG" value contains the item's name. Tapping a tile shows an interstitial and
 * passes it a BgThemeAdClosedListener holding the click listener and the row's position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllActivity.BgThemeActivity;
import com.lanmelix.applock.password.AllActivity.BgThemeAdClosedListener;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemePaths;

import ads.InterstitialAdHelper;
import model.BgThemeItem;

import java.io.File;
import java.util.ArrayList;

public final class BgThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

// region Parts -----------------------------------------------

    public BgThemeAdapter.ThemeClickListener listener;
    public Context context;
    public SharedPrefsHelper prefs;
    public ArrayList<BgThemeItem> items = new ArrayList<>();

// endregion
// region Methods ---------------------------------------------

    public BgThemeAdapter(Context ctx, ArrayList themeImgItems, BgThemeAdapter.ThemeClickListener listener) {
        this.context = ctx;
        // The passed list replaces the empty initial one. Because it is a raw ArrayList, each
        // element is taken as a BgThemeItem only when it is read.
        this.items = themeImgItems;
        this.listener = listener;
        // This shared preferences helper is read on each bind to find the selected background.
        prefs = SharedPrefsHelper.getInstance();
    }

// endregion
// region Adapter Methods -------------------------------------

    @Override
    public final int getItemViewType(int position) {

        // View type 1 marks ad rows, and onCreateViewHolder and onBindViewHolder branch on the
        // same value.
        if (items.get(position).getName().equalsIgnoreCase("Ads"))
            return 1;

        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 1) {

            // The context is cast to Activity here, so the adapter must be built with an Activity,
            // or binding an ad row throws.
            new NativeAdRouter().showInListRow((android.app.Activity) context, ((BgThemeAdapter.AdHolder) holder).nativeContainer);
            // Returning keeps ad rows out of the theme code below, whose casts to ThemeViewHolder
            // would fail on an AdHolder.
            return;
        }

        // For example, a name of "bg5" first tries the file bgDir + "bg5". The bundled drawable is
        // used only for "bg_other" when its file is absent.
        if (new File(ThemePaths.bgDir + items.get(position).getName()).exists())
            Glide.with(context).load(new File(ThemePaths.bgDir + items.get(position).getName())).centerCrop().into(((BgThemeAdapter.ThemeViewHolder) holder).imageView);
        else if (items.get(position).getName().equalsIgnoreCase("bg_other"))
            Glide.with(context).load(R.drawable.bg_other).centerCrop().into(((BgThemeAdapter.ThemeViewHolder) holder).imageView);
        else
            Glide.with(context).load(BgThemeActivity.bgBaseUrl + items.get(position).getImagePath()).centerCrop().into(((BgThemeAdapter.ThemeViewHolder) holder).imageView);


        // This is a substring test, not equality, so a stored value of "bg12" also marks an item
        // named "bg1".
        if (prefs.getString("THEME_BGG").contains(items.get(position).getName()))
            ((BgThemeAdapter.ThemeViewHolder) holder).checkView.setVisibility(View.VISIBLE);
        else
            ((BgThemeAdapter.ThemeViewHolder) holder).checkView.setVisibility(View.GONE);

        ((BgThemeAdapter.ThemeViewHolder) holder).imageView.setOnClickListener(view -> {

            // The listener must be a BgThemeActivity.ItemClickListener, and its activity hosts the
            // interstitial.
            BgThemeActivity.ItemClickListener itemClick = (BgThemeActivity.ItemClickListener) listener;
            new InterstitialAdHelper().showInterstitial(itemClick.activity, new BgThemeAdClosedListener(itemClick, position));
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_ad_unified, parent, false);
            return new BgThemeAdapter.AdHolder(view);
        }

        // Every view type other than 1 gets a theme tile.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.themebg_item, parent, false);
        return new BgThemeAdapter.ThemeViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Returns the base class default, RecyclerView.NO_ID.
        return super.getItemId(position);
    }

// endregion
// region Listener Interface ----------------------------------

    public interface ThemeClickListener {
    }

// endregion

// region Custom Holder ---------------------------------------

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, checkView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            checkView = itemView.findViewById(R.id.img_check);
        }
    }

    public final class AdHolder extends RecyclerView.ViewHolder {

        public RelativeLayout nativeContainer;

        public AdHolder(View itemView) {
            super(itemView);
            nativeContainer = itemView.findViewById(R.id.relative_native);
        }
    }

// endregion
}
