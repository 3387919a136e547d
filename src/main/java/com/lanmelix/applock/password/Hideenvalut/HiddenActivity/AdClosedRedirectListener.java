/*
 * Waits for an interstitial ad to close, then reads the shared folder type and opens either the
 * hidden-photos screen or the hidden-videos screen from the task's folderActivity. It sets the
 * shared needsRefresh flag before starting that screen, then finishes folderActivity. Any folder
 * type other than 1 or 2 does nothing, so folderActivity stays open.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.content.Intent;

import constants.FolderTypeConstants;
import ads.InterstitialAdHelper;

public final class AdClosedRedirectListener implements InterstitialAdHelper.AdClosedListener {
    public final Folder_PhotoActivity.HideFilesTask callbackHost;

    @Override
    public void onAdClosed() {
        // 1: photos, 2: videos
        int folderType = FolderTypeConstants.folderType;
        if (folderType == 1) {
            Intent intent = new Intent(callbackHost.folderActivity, HidePhotos_Activity.class);
            FolderTypeConstants.needsRefresh = true;
            // If the target activity is already in the task, CLEAR_TOP removes the activities
            // above it instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            callbackHost.folderActivity.startActivityForResult(intent, 1000);
            callbackHost.folderActivity.finish();


        } else if (folderType == 2) {
            Intent intent = new Intent(callbackHost.folderActivity, HideVideo_Activity.class);
            FolderTypeConstants.needsRefresh = true;
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callbackHost.folderActivity.startActivityForResult(intent, 1000);
            callbackHost.folderActivity.finish();
        }
    }

    public AdClosedRedirectListener(Folder_PhotoActivity.HideFilesTask task) {
        this.callbackHost = task;
    }
}
