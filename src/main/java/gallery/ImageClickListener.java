/*
 * Handles a tap on an ImageAdapter cell. With any item selected, it toggles this one through the
 * adapter. Otherwise it shows an interstitial and, once the ad closes, opens the item in a photo
 * preview or a video player started for a result.
 */
package gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.PhotoPriviewActivity;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

import ads.InterstitialAdHelper;
import constants.FolderTypeConstants;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;
    /**
     * Holder captured at bind time, so a toggle can update its icon and tint directly.
     */
    public final ImageAdapter.ImageViewHolder holder;

    public ImageClickListener(ImageAdapter adapter, int position, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // while items are selected, a tap toggles the selection
        if (adapter.selectedPaths.size() > 0) {
            adapter.toggleSelection(position, holder);
        } else { /// view
            // The anonymous callback reads the position and the items when the ad closes, not at
            // tap time, so the list must still hold that index.
            new InterstitialAdHelper().showInterstitial((Activity) adapter.context, new InterstitialAdHelper.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    // folderType 1 opens the photo preview; any other value opens the video player.
                    // Both pass the path under "video" and use request code 1000.
                    if (FolderTypeConstants.folderType == 1) {
                        Intent intent = new Intent(adapter.context, PhotoPriviewActivity.class);
                        intent.putExtra("video", adapter.items.get(position).path);
                        ((Activity) adapter.context).startActivityForResult(intent, 1000);
                    } else {
                        // The video player gets a one-element list with just this file; "Po" 0 is
                        // its index in that list, and "hidden" is false.
                        ArrayList<File> fileList = new ArrayList<>();

                        fileList.add(new File(adapter.items.get(position).path));
                        Intent intent = new Intent(adapter.context, VideoPlayerActivity.class
                        );
                        intent.putExtra("video", adapter.items.get(position).path);
                        intent.putExtra("hidden", false);
                        intent.putExtra("Po", 0);
                        intent.putExtra("fileList", fileList);
                        ((Activity) adapter.context).startActivityForResult(intent, 1000);
                    }

                }
            });


        }
    }
}
