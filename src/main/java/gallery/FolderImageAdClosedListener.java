/*
 * Opens the tapped item from FolderImageAdapter's grid once an interstitial ad has closed. It
 * reaches the adapter, its context and the position through the FolderImageClickListener that
 * created it. The context is cast to Activity so the viewer can be started for a result.
 */
package gallery;

import android.app.Activity;
import android.content.Intent;

import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.PhotoPriviewActivity;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

import ads.InterstitialAdHelper;
import constants.FolderTypeConstants;

public final class FolderImageAdClosedListener implements InterstitialAdHelper.AdClosedListener {
    public final FolderImageClickListener clickListener;

    public FolderImageAdClosedListener(FolderImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAdClosed() {
        // folderType 1 opens the photo preview; any other value opens the video player. Both pass
        // the path under "video" and use request code 1000.
        if (FolderTypeConstants.folderType == 1) {
            Intent intent = new Intent(clickListener.adapter.context, PhotoPriviewActivity.class);
            // The item is looked up by the stored position when the ad closes, so the list must
            // still hold that index.
            intent.putExtra("video", clickListener.adapter.items.get(clickListener.position).path);
            ((Activity) clickListener.adapter.context).startActivityForResult(intent, 1000);
        } else {
            // The video player also gets a one-element file list holding only this item, with "Po"
            // set to 0 as its index and "hidden" set to false.
            ArrayList<File> fileList = new ArrayList<>();
            fileList.add(new File(clickListener.adapter.items.get(clickListener.position).path));
            Intent intent = new Intent(clickListener.adapter.context, VideoPlayerActivity.class);
            intent.putExtra("video", clickListener.adapter.items.get(clickListener.position).path);
            intent.putExtra("hidden", false);
            intent.putExtra("Po", 0);
            intent.putExtra("fileList", fileList);
            ((Activity) clickListener.adapter.context).startActivityForResult(intent, 1000);
        }
    }
}
