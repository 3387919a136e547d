/*
 * Lists pattern lock themes in a RecyclerView. Items named "Ads", in any case, become native ad
 * rows, and all others become preview tiles. A preview loads from a downloaded file under
 * ThemePaths.patternDir when one is present, then from the bundled theme_pattern_preview1 drawable
 * for that name, and otherwise from PatternThemeActivity.themeBaseUrl plus the image path. Glide
 * caches all disk data and skips its fade animation. The saved "THEME_NAME" value decides which
 * tiles show a check mark. A tap opens an interstitial whose PatternThemeAdClosedListener carries
 * the click listener and the tapped position.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllActivity.PatternThemeActivity;
import com.lanmelix.applock.password.AllActivity.ThemeItemClickListener;
import com.lanmelix.applock.password.AllActivity.PatternThemeAdClosedListener;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemePaths;

import ads.InterstitialAdHelper;
import model.PatternThemeItem;

import java.io.File;
import java.util.ArrayList;

public final class PatternThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

// region Parts -----------------------------------------------

    public ThemeClickListener listener;
    public Context context;
    public ArrayList<PatternThemeItem> items = new ArrayList<>();
    public SharedPrefsHelper prefs;

// endregion
// region Methods ---------------------------------------------

    public PatternThemeAdapter(Context ctx, ArrayList<PatternThemeItem> themeImgItems, ThemeClickListener listener) {
        this.context = ctx;
        // The given list is used directly, so changes the caller makes to it appear on the next
        // bind or notify.
        this.items = themeImgItems;
        this.listener = listener;
        prefs = SharedPrefsHelper.getInstance();
    }

// endregion
// region Adapter Methods -------------------------------------

    @Override
    public final int getItemViewType(int position) {

        // Type 1 is the ad row, and onCreateViewHolder uses the same value to choose the holder.
        if (items.get(position).getName().equalsIgnoreCase("Ads"))
            return 1;

        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            // The context must be an Activity for this cast to succeed.
            new NativeAdRouter().showInListRow((Activity) context, ((PatternThemeAdapter.AdHolder) holder).nativeContainer);
        } else {

            String imageName = items.get(position).getImagePath();
            // Every "images/" segment is removed, but only for the local path; the remote URL
            // below keeps the full image path. For example, name "p3" with image path
            // "images/p3.png" looks for patternDir + "p3/p3.png".
            imageName = imageName.replace("images/", "");

            File file = new File(ThemePaths.patternDir + items.get(position).getName() + "/" + imageName);

            if (file.exists()) {
                // The three log tags record which image source was used for the row.
                Log.e("getFile : ", "Exit");
                Glide.with(context).load(file).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(((ThemeViewHolder) holder).imageView);
            } else if (items.get(position).getName().equalsIgnoreCase("theme_pattern_preview1")) {
                Log.e("getFile : ", "defult");
                Glide.with(context).load(R.drawable.theme_pattern_preview1).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(((ThemeViewHolder) holder).imageView);
            } else {

                Log.e("getFile : ", "live");
                // The remote fallback prefixes the base URL to the unmodified image path,
                // "images/" included.
                Glide.with(context).load(PatternThemeActivity.themeBaseUrl + items.get(position).getImagePath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(((PatternThemeAdapter.ThemeViewHolder) holder).imageView);
            }


            // The stored theme name is read on every bind, so a redraw after a new choice moves
            // the check mark.
            String themeName = prefs.getString("THEME_NAME");

            // When the stored name is the bundled default, the first row is checked whatever its
            // own name is. Otherwise a substring match marks the row, so one stored name can check
            // more than one tile.
            if (themeName.equalsIgnoreCase("theme_pattern_preview1") && position == 0)
                ((ThemeViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            else if (themeName.contains(items.get(position).getName()))
                ((ThemeViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            else
                ((ThemeViewHolder) holder).checkView.setVisibility(View.GONE);


            ((PatternThemeAdapter.ThemeViewHolder) holder).imageView.setOnClickListener(view -> {
                // The listener must be a ThemeItemClickListener, and its callback's owner hosts
                // the interstitial.
                ThemeItemClickListener itemClick = (ThemeItemClickListener) listener;
                new InterstitialAdHelper().showInterstitial(itemClick.callback.owner, new PatternThemeAdClosedListener(itemClick, position));
            });
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_ad_unified, parent, false);
            return new AdHolder(view);
        }

        // Every view type other than 1 gets a preview tile.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.themebg_item, parent, false);
        return new ThemeViewHolder(view);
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
