/*
 * Binds a list of media folders to RecyclerView rows. Each row shows the folder's first path as a
 * thumbnail, its bucket name and an item count. A tap sends the row position to the supplied
 * callback through FolderClickListener. Whether the count reads as images or videos depends on the
 * shared static folderType, so every row uses the same wording.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import callback.FolderClickCallback;
import constants.FolderTypeConstants;
import model.FolderInfo;

public final class FolderAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list is stored by reference, not copied, so edits to it show in rows bound
     * afterwards.
     */
    public ArrayList<FolderInfo> folders;
    /**
     * Called by FolderClickListener with the bound position when a row is tapped.
     */
    public FolderClickCallback listener;

    public FolderAdapter(Context context, ArrayList<FolderInfo> folders, FolderClickCallback listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderAdapter.FolderViewHolder folderHolder = (FolderAdapter.FolderViewHolder) holder;
        FolderInfo folder = folders.get(position);
        // get(0) throws for a folder with an empty paths list, so every folder passed in must hold
        // at least one entry. The placeholder shows while loading.
        Glide.with(this.context).load(folders.get(position).paths.get(0)).centerCrop().placeholder(R.drawable.placeholder_bg).into(folderHolder.thumbnail);

        folderHolder.titleText.setText(folder.bucketName);
        // folderType 1 labels the count as images; any other value labels it as videos.
        if (FolderTypeConstants.folderType == 1) {
            folderHolder.countText.setText(folder.paths.size() + " Image(s)");
        } else {
            folderHolder.countText.setText(folder.paths.size() + " Video(s)");
        }
        // A fresh listener on each bind captures this position, so the callback receives the index
        // as of the last bind.
        folderHolder.root.setOnClickListener(new FolderClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_folder_item_m, parent, false);
        return new FolderAdapter.FolderViewHolder(view);
    }

    /**
     * Looks up the row's views once in the constructor, so a bind does not repeat the findViewById
     * calls.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView countText;

        public FolderViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            thumbnail = view.findViewById(R.id.imgthumb);
            titleText = view.findViewById(R.id.txttitle);
            countText = view.findViewById(R.id.tvcount);
        }
    }
}
