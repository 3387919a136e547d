/*
 * Adapter over StatusModel entries that shows each video as a bitmap thumbnail and attaches a
 * VideoClickListener carrying that entry. It receives the fragment's statusList, so its size and
 * order follow that list.
 */
package app.status;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanmelix.applock.password.StatusSaver.StatusModel;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The list reference is kept as passed, and getItemCount and binding read it by position.
     */
    public ArrayList<StatusModel> statuses;

    public VideoAdapter(ArrayList<StatusModel> statuses, Context context) {
        this.statuses = statuses;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        StatusModel statusModel = this.statuses.get(position);
        // Loads the video thumbnail as a bitmap.
        Glide.with(this.context).asBitmap().load(statusModel.filePath).into(videoViewHolder.thumb);
        // A new listener is set on each bind, so a recycled view always opens the entry it
        // currently shows.
        videoViewHolder.thumb.setOnClickListener(new VideoClickListener(statusModel));
    }

    @Override
    public final int getItemCount() {
        return this.statuses.size();
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the status_video_row layout, whatever viewType is passed.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.status_video_row, viewGroup, false));
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        public VideoViewHolder(View view) {
            super(view);

            this.thumb = view.findViewById(R.id.whatsapp_video_thumb);
        }
    }
}
