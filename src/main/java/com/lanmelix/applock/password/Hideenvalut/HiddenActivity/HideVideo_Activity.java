/*
 * Shows the videos hidden in the vault folder as a grid and moves selected ones back to a public
 * DCIM folder. onCreate wires the views, then either asks for storage permissions or starts
 * LoadVideosTask, which scans the vault folder for video extensions into videoItems. The unlock
 * button puts the adapter's selection into FolderTypeConstants.selectedPaths, records the target
 * folder in unhideDir and queues UnhideFilesTask and then a reload. On Android 10 and later a
 * pending refresh flag makes deleteSelectedVideos remove the selected entries from the media
 * store, pausing at each consent prompt and resuming from onActivityResult with request code 100.
 * The back button and both add buttons act only after an ad closes.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import ads.AdLoader2;
import ads.InterstitialAdHelper;

import ads.AdHelper;

import constants.FolderTypeConstants;

import gallery.ImageAdapter;

import model.PhotoItem;

import preload.AdPreloader;

public class HideVideo_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared across instances; deletion aliases it to the selected list, so removing an entry here
     * also shrinks FolderTypeConstants.selectedPaths.
     */
    public static List<String> hiddenPaths;
    /**
     * Its selectedPaths list becomes the shared selection when the unlock button is tapped.
     */
    public ImageAdapter adapter;
    /**
     * Raw list of PhotoItem entries; LoadVideosTask replaces it in onPreExecute and fills it in
     * the background.
     */
    public ArrayList videoItems;
    public Intent folderIntent;
    public FloatingActionButton addPhotosButton;
    public ImageView addButton;
    public ImageView backButton;
    public ImageView unlockButton;
    public LinearLayout noPhotosLayout;
    /**
     * Target folder path, set in onClick before UnhideFilesTask reads it.
     */
    public String unhideDir;
    /**
     * Created in UnhideFilesTask.onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    public TextView noteText;
    public RecyclerView recyclerView;

    // Removes the selected videos from the media store, asking the user for consent where the system requires it.
    public final void deleteSelectedVideos() {
        // With no shared selection set there is nothing to delete.
        ArrayList selected = FolderTypeConstants.selectedPaths;
        if (selected == null) {
            return;
        }
        hiddenPaths = selected;
        Log.e("IMG_SIZE : ", hiddenPaths.size() + "Size");
        // Handles the paths in one pass until a consent prompt starts; that prompt's path goes to
        // the head of the list, and its result drops the head and restarts the pass.
        for (int i = 0; i < hiddenPaths.size(); i++) {
            File file = new File(hiddenPaths.get(i));
            // A path whose file is already gone is skipped without touching the media store.
            if (file.exists()) {
                Log.e("LOACK==> ", "else : Delete ");
                Uri contentUri;
                // Android 10 and later query the external volume's video table; older versions use
                // the fixed external content URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                // Looks up the row id whose _data column equals the file's absolute path.
                Cursor cursor = MyApplication.instance.getContentResolver().query(contentUri, new String[]{"_id"}, "_data=? ", new String[]{file.getAbsolutePath()}, null);
                PendingIntent pendingIntent = null;
                if (cursor == null || !cursor.moveToFirst()) {
                    Uri insertedUri = null;
                    if (file.exists()) {
                        // On Android 10 and later a row is inserted as pending under a fresh DCIM
                        // subfolder named by a random UUID, then the pending flag is set back to
                        // 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver contentResolver = MyApplication.instance.getContentResolver();
                            Uri externalUri = MediaStore.Video.Media.getContentUri("external");
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", file.getName());
                            contentValues.put("mime_type", "video/*");
                            contentValues.put("relative_path", "DCIM/" + UUID.randomUUID().toString());
                            contentValues.put("is_pending", 1);
                            insertedUri = contentResolver.insert(externalUri, contentValues);
                            contentValues.clear();
                            contentValues.put("is_pending", 0);
                            contentResolver.update(externalUri, contentValues, null, null);
                        } else {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_data", file.getAbsolutePath());
                            insertedUri = MyApplication.instance.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                        }
                    }
                    // The row just inserted is deleted at once, before the loop moves on.
                    getContentResolver().delete(insertedUri, null, null);
                    // No row of the path was found, so none is deleted by id.
                    continue;
                }
                Uri itemUri = Uri.withAppendedPath(contentUri, cursor.getInt(cursor.getColumnIndex("_id")) + "");
                Log.e("LOACK==> ", "else : DELETE_FILE => " + itemUri);
                try {
                    Log.e("LOACK==> ", "else : DELETE_FILE try");
                    // If the delete is refused with a SecurityException, the catch below tries to
                    // build a consent intent.
                    getContentResolver().delete(itemUri, null, null);
                } catch (SecurityException e) {
                    Log.e("LOACK==> ", new StringBuilder("else : DELETE_FILE catch : ").append(e.toString()).toString());
                    // Android 11 and later build a system delete request for this one URI; Android
                    // 10 can only go on when the exception carries a user action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Log.e("LOACK==> ", "else : DELETE_FILE SDK_INT");
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(itemUri);
                        pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), uris);
                    } else {
                        Log.e("LOACK==> ", "else : DELETE_FILE else");
                        if (e instanceof RecoverableSecurityException) {
                            pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
                        }
                    }
                    if (pendingIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        try {
                            Log.e("LOACK==> ", "startIntentSenderForResult : ");
                            // Request code 100 routes the user's answer to onActivityResult, which
                            // continues the deletion.
                            startIntentSenderForResult(intentSender, 100, null, 0, 0, 0);
                            hiddenPaths.add(0, hiddenPaths.remove(i));
                            return;
                        } catch (IntentSender.SendIntentException e2) {
                            // If the prompt cannot be started, the loop goes on with the next
                            // path.
                            Log.e("LOACK==> ", new StringBuilder("SendIntentException : ").append(e2.toString()).toString());
                            e2.printStackTrace();
                        }
                    } else {
                        // Without a consent intent the path stays in the list and the loop moves
                        // on.
                        Log.e("LOACK==> ", "else : DELETE_FILE pendingIntent : null");
                    }
                }
            }
        }
    }

    /**
     * Asks for read and write storage permission and loads the list only when both are granted; a
     * denial leaves the grid unloaded.
     */
    public final void requestStoragePermissions() {
        Dexter.withContext(this).withPermissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        ).withListener(new MultiplePermissionsListener() {
            @Override
            public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    new LoadVideosTask().execute();
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing without a rationale lets the system dialog show straight away.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    // Renames the file if possible, otherwise copies it and removes the original from the media store.
    public final void moveFile(File file, File target) throws IOException {
        // Missing parent folders are created first, so both the rename and the copy have a place
        // to write.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        FileChannel inChannel;
        FileChannel outChannel;
        // When renameTo fails, the content is copied instead.
        if (file.renameTo(target)) {
            Log.e("LOACK==> ", "IF : ");
            // The selection wraps the path in single quotes, so a path holding a quote would end
            // the literal early and is skipped.
            if (!file.getPath().contains("'")) {
                Log.e("LOACK==> ", "IF2 : ");
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                getContentResolver().delete(contentUri, new StringBuilder("_data='").append(file.getPath()).append("'").toString(), null);
            }
            // No channels were opened, so the close steps after the scans have nothing to close.
            inChannel = null;
            outChannel = null;
        } else {
            Log.e("LOACK==> ", "else : ");
            if (!target.exists()) {
                target.createNewFile();
            }
            // Streams open before the try, so a missing source throws its IOException out of the
            // method.
            inChannel = new FileInputStream(file).getChannel();
            outChannel = new FileOutputStream(target).getChannel();
            try {
                // Copies the full source length into the target starting at offset 0.
                outChannel.transferFrom(inChannel, 0L, inChannel.size());
                inChannel.close();
                file.delete();
                // If the original survives deletion, its row in the Files table is deleted, with a
                // second attempt when the file still exists.
                if (file.exists()) {
                    String[] selectionArgs = {file.getAbsolutePath()};
                    ContentResolver contentResolver = getContentResolver();
                    Uri filesUri = MediaStore.Files.getContentUri("external");
                    contentResolver.delete(filesUri, "_data=?", selectionArgs);
                    if (file.exists()) {
                        contentResolver.delete(filesUri, "_data=?", selectionArgs);
                    }
                    file.exists();
                }
                try {
                    file.exists();
                } catch (Exception ignored) {
                }
            } catch (Throwable throwable) {
                // On any failure both channels are closed and the method returns before the scans.
                Log.e("LOACK==> ", new StringBuilder("unused2 : ").append(throwable.toString()).toString());
                inChannel.close();
                outChannel.close();
                return;
            }
        }
        // Rescanning both paths lets the media store see the old path and the new target; the
        // listeners ignore the results.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new FirstScanCompletedListener());
        MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, new SecondScanCompletedListener());
        // Channels are non-null only on the copy path.
        if (inChannel != null) {
            inChannel.close();
        }
        if (outChannel != null) {
            outChannel.close();
        }
        String name = target.getName();
        String path = file.getPath();
        Log.e("LOACK==> ", new StringBuilder("name : ").append(name).toString());
        Log.e("LOACK==> ", "path : " + path);
    }

    /**
     * Deletes rows of the external video table whose _data equals the file's absolute path; both
     * branches run the same delete, so the mime type does not change the result.
     */
    public final void deleteFromMediaStore(File file, String mimeType) {
        if (mimeType.equals("video/*")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        } else {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single & evaluates getAdResponse for every result; ads reload only for request 1000
        // with ad place 2.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2) {
            new AdHelper().loadAds(this);
        }
        // A granted delete for request 100 drops the handled head path and
        // continues with the rest.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // When the list is already empty, the shared selection is cleared instead.
            if (hiddenPaths.size() != 0) {
                hiddenPaths.remove(0);
                deleteSelectedVideos();
            } else {
                FolderTypeConstants.selectedPaths.clear();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both add buttons show an interstitial and open FolderActivity with the video folder
            // type only after it closes.
            case R.id.imgadd:
            case R.id.iv_add_photos:
                new InterstitialAdHelper().showInterstitial(this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public final void onAdClosed() {
                        HideVideo_Activity.this.folderIntent = new Intent(HideVideo_Activity.this, FolderActivity.class);
                        FolderTypeConstants.folderType = 2;
                        // Request 1000 brings the result back to onActivityResult, which may
                        // reload ads.
                        startActivityForResultLogged(HideVideo_Activity.this, HideVideo_Activity.this.folderIntent, 1000);
                    }
                });
                return;
            case R.id.imgback:
                onBackPressed();
                return;
            case R.id.ivunlock:
                // The fresh list is replaced at once by the adapter's own selection list, which is
                // then shared rather than copied.
                FolderTypeConstants.selectedPaths = new ArrayList();
                FolderTypeConstants.selectedPaths.clear();
                try {
                    FolderTypeConstants.selectedPaths = this.adapter.selectedPaths;
                    if (FolderTypeConstants.selectedPaths.size() == 0) {
                        Toast.makeText(this, "Please select at least one video", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Unhidden files go to DCIM/Calculator Lock on public storage; mkdir creates
                    // only that last folder level.
                    String dcimPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
                    File publicDir = new File(dcimPath + "/Calculator Lock");
                    if (!publicDir.exists()) {
                        publicDir.mkdir();
                    }
                    this.unhideDir = publicDir.toString();
                    Log.e("unhiddenDir", this.unhideDir);
                    // AsyncTask.execute runs tasks one at a time by default, so the reload starts
                    // after the unhide task's background work.
                    new UnhideFilesTask().execute();
                    new LoadVideosTask().execute();
                    // Deletes media store rows for the folder path itself; folderType picks the
                    // branch.
                    if (FolderTypeConstants.folderType == 1) {
                        deleteFromMediaStore(publicDir, "image/*");
                    } else if (FolderTypeConstants.folderType == 2) {
                        deleteFromMediaStore(publicDir, "video/*");
                    }
                    runOnUiThread(new NoOpRunnable());
                    return;
                } catch (Exception ignored) {
                    Toast.makeText(this, "Please select at least one video", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiddenvideos);
        // Ads load here unless the ad place is 0; onResume covers place 0.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            new AdHelper().loadAds(this);
        }
        // Starts this instance with an empty shared path list.
        hiddenPaths = new ArrayList();
        this.backButton = findViewById(R.id.imgback);
        this.unlockButton = findViewById(R.id.ivunlock);
        this.addButton = findViewById(R.id.imgadd);
        this.noPhotosLayout = findViewById(R.id.lyt_noPhotos);
        this.noteText = findViewById(R.id.note);
        this.addPhotosButton = findViewById(R.id.iv_add_photos);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 5dp becomes 10px on a density-2 screen.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()))));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Marks the screen as the video type, which the loader and the unhide toast check.
        FolderTypeConstants.folderType = 2;
        int sdkInt = Build.VERSION.SDK_INT;
        // On Android 10 and later a pending selection with needsRefresh set is deleted from the
        // media store once the preloader reports completion; the flag is cleared first so this
        // runs once.
        if (sdkInt >= Build.VERSION_CODES.Q && FolderTypeConstants.selectedPaths != null && FolderTypeConstants.needsRefresh) {
            FolderTypeConstants.needsRefresh = false;
            new AdPreloader(this, new AdPreloader.PreloadListener() {
                @Override
                public final void onPreloadComplete() {
                    HideVideo_Activity.this.deleteSelectedVideos();
                }
            });
        }
        // Both branches load the list the same way; the first also clears loadOnStart.
        if (FolderTypeConstants.loadOnStart) {
            // From Android 6 storage access needs a runtime grant, so the list loads only after
            // it.
            if (sdkInt >= Build.VERSION_CODES.M) {
                requestStoragePermissions();
            } else {
                new LoadVideosTask().execute();
            }
            FolderTypeConstants.loadOnStart = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            new LoadVideosTask().execute();
        }
        this.backButton.setOnClickListener(this);
        this.unlockButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.addPhotosButton.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Immersive sticky mode hides the navigation bar when the full screen setting is on.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // The activity finishes only after the back ad closes.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public final void onAdClosed() {
                HideVideo_Activity.this.finish();
            }
        });
    }

    // Adds even spacing around the grid items.
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Offsets follow a two-column split: with spacing 10, position 0 gets left 10 and
            // right 5, position 1 gets left 5 and right 10, and position 2 repeats position 0.
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int column = childAdapterPosition % 2;
            rect.left = spacing - ((column * spacing) / 2);
            rect.right = ((column + 1) * spacing) / 2;
            // Only positions 0 and 1 get top spacing; every item gets bottom spacing.
            if (childAdapterPosition < 2) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
        }
    }

    // Moves the selected hidden files back into the public folder.
    public final class UnhideFilesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void... voids) {
            Log.e("--unhidesize", new StringBuilder("").append(FolderTypeConstants.selectedPaths.size()).toString());
            // Reads the shared selection set by onClick; unhideDir must already hold the target
            // folder.
            for (int i = 0; i < FolderTypeConstants.selectedPaths.size(); i++) {
                File file = new File(FolderTypeConstants.selectedPaths.get(i));
                // A name already taken in the public folder gets a number, so nothing is overwritten.
                File target = Folder_PhotoActivity.freeFile(HideVideo_Activity.this.unhideDir, file.getName());
                // Android 10 and later go through moveFile; older versions copy with streams and
                // delete the original.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        moveFile(file, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        FileOutputStream fileOutputStream = new FileOutputStream(target);
                        // Copies in 1 KB chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        fileInputStream.close();
                        // A failed delete is tried once more.
                        if (!file.delete()) {
                            file.delete();
                        }
                    } catch (FileNotFoundException e) {
                        // Errors are printed and the loop goes on with the next file.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The scan broadcast is sent for the target even when the copy threw.
                    HideVideo_Activity.this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(target)));
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Dismisses the dialog from onPreExecute; the toast text depends on folderType.
            HideVideo_Activity.this.progressDialog.dismiss();
            super.onPostExecute(result);
            if (FolderTypeConstants.folderType == 1) {
                Toast.makeText(HideVideo_Activity.this, "Photo unhide successfully", Toast.LENGTH_SHORT).show();
            } else if (FolderTypeConstants.folderType == 2) {
                Toast.makeText(HideVideo_Activity.this, "Video unhide successfully", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onPreExecute() {
            // The dialog cannot be cancelled, so it covers the screen until the background work
            // ends.
            HideVideo_Activity.this.progressDialog = new ProgressDialog(HideVideo_Activity.this);
            HideVideo_Activity.this.progressDialog.setMessage("Please wait..");
            HideVideo_Activity.this.progressDialog.setCancelable(false);
            HideVideo_Activity.this.progressDialog.show();
            super.onPreExecute();
        }
    }

    // Collects the hidden video files of the vault.
    public final class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        public final HideVideo_Activity activity = HideVideo_Activity.this;

        @Override
        public final Void doInBackground(Void... voids) {
            File file = new File(MyApplication.getDcimPath());
            // listFiles returns null when the vault folder is missing, and then nothing is added.
            File[] listFiles = new File(new File(file.toString() + "/.Calculator Lock/").toString() + "/.files/").listFiles();
            if (listFiles != null) {
                // Walks the listing from last to first.
                for (int length = listFiles.length - 1; length >= 0; length--) {
                    String filePath = listFiles[length].toString();
                    File candidate = new File(filePath);
                    // Extension matching ignores case; other types are skipped, and nothing is
                    // kept unless the type is 2.
                    String lowerPath = candidate.toString().toLowerCase(Locale.ROOT);
                    // For example "Clip.MP4" becomes "clip.mp4" and matches .mp4, while "note.txt"
                    // is skipped.
                    if (FolderTypeConstants.folderType == 2 && (lowerPath.endsWith(".mkv") || lowerPath.endsWith(".mp4") || lowerPath.endsWith(".3gp") || lowerPath.endsWith(".ts") || lowerPath.endsWith(".webm"))) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.path = filePath;
                        // Items go into the list that onPreExecute replaced, filled on the worker
                        // thread.
                        videoItems.add(photoItem);
                    }
                }
                Log.e("---videosize", new StringBuilder("").append(videoItems.size()).toString());
            }
            // The UI update is posted whether or not the folder existed.
            HideVideo_Activity.this.runOnUiThread(new VisibilityUpdater(this));
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // A new list is set on the UI thread before the background scan fills it.
            HideVideo_Activity.this.videoItems = new ArrayList();
            HideVideo_Activity.this.videoItems.clear();
        }
    }
}
