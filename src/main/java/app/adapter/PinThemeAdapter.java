/*
 * Lists PIN lock themes in a RecyclerView. Items named "Ads", in any case, become native ad rows,
 * and the others become preview tiles. A preview comes from a downloaded file under
 * ThemePaths.pinDir, else the bundled theme_pin_preview1 drawable for that name, else
 * PinThemeActivity.baseUrl plus the image path. The tile is checked according to the saved
 * "THEME_NAME" value. A tap shows an interstitial with a PinThemeAdClosedListener holding the
 * click listener and the row's position.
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
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllActivity.PinThemeActivity;
import com.lanmelix.applock.password.AllActivity.PinThemeAdClosedListener;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemePaths;

import ads.InterstitialAdHelper;
import model.PinThemeItem;

import java.io.File;
import java.util.ArrayList;

public final class PinThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

// region Parts -----------------------------------------------

    public ThemeClickListener listener;
    public Context context;
    public ArrayList<PinThemeItem> items = new ArrayList<>();
    public SharedPrefsHelper prefs;

    public PinThemeAdapter(Context ctx, ArrayList<PinThemeItem> themeImgItems, ThemeClickListener listener) {
        this.context = ctx;
        // The list is kept by reference, and its size is the item count.
        this.items = themeImgItems;
        this.listener = listener;
        prefs = SharedPrefsHelper.getInstance();
    }

    @Override
    public final int getItemViewType(int position) {

        // Type 1 marks an ad row, and the holder creation and bind branches check the same value.
        if (items.get(position).getName().equalsIgnoreCase("Ads"))
            return 1;

        return 0;
    }

// endregion
// region Adapter Methods -------------------------------------

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            // The context is cast to Activity, so the adapter must be built with one.
            new NativeAdRouter().showInListRow((Activity) context, ((PinThemeAdapter.AdHolder) holder).nativeContainer);
        } else {

            String imageName = items.get(position).getImagePath();
            // All "images/" segments are removed for the local lookup only. For example, name
            // "pin4" with "images/pin4.png" is looked for at pinDir + "pin4/pin4.png".
            imageName = imageName.replace("images/", "");

            File file = new File(ThemePaths.pinDir + items.get(position).getName() + "/" + imageName);

            if (file.exists()) {
                Log.e("getFile : ", "Exit");
                // These loads set no disk cache strategy, so Glide's default caching applies.
                Glide.with(context).load(file).centerCrop().into(((ThemeViewHolder) holder).imageView);
            } else if (items.get(position).getName().equalsIgnoreCase("theme_pin_preview1")) {
                Log.e("getFile : ", "defult");
                Glide.with(context).load(R.drawable.theme_pin_preview1).centerCrop().into(((ThemeViewHolder) holder).imageView);
            } else {
                Log.e("getFile : ", "live");
                // The remote URL uses the full image path, including its "images/" prefix.
                Glide.with(context).load(PinThemeActivity.baseUrl + items.get(position).getImagePath()).centerCrop().into(((PinThemeAdapter.ThemeViewHolder) holder).imageView);
            }


            String themeName = prefs.getString("THEME_NAME");

            // A stored default name checks only row 0. Any other stored name checks every row
            // whose name it contains as a substring.
            if (themeName.equalsIgnoreCase("theme_pin_preview1") && position == 0)
                ((ThemeViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            else if (themeName.contains(items.get(position).getName()))
                ((ThemeViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            else
                ((ThemeViewHolder) holder).checkView.setVisibility(View.GONE);

            ((ThemeViewHolder) holder).imageView.setOnClickListener(view -> {
                // The listener must be this nested ThemeItemListener type, and its load callback's
                // activity hosts the interstitial.
                PinThemeActivity.ThemeLoadCallback.ThemeItemListener itemClick = (PinThemeActivity.ThemeLoadCallback.ThemeItemListener) listener;
                new InterstitialAdHelper().showInterstitial(itemClick.loadCallback.themeActivity, new PinThemeAdClosedListener(itemClick, position));
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_ad_unified, parent, false);
            return new PinThemeAdapter.AdHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.themebg_item, parent, false);
        // Every view type other than 1 gets a preview tile.
        return new PinThemeAdapter.ThemeViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

// endregion
// region Listener Interface ----------------------------------

    public interface ThemeClickListener {
    }

// endregion
// region View Holders ----------------------------------------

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
