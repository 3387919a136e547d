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

/**
 * Lists hidden videos in a three-column grid and moves the selected ones back to a public folder.
 */
public class HideVideo_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared across instances; deletion aliases it to the selected list, so removing an entry here
     * also shrinks FolderTypeConstants.selectedPaths.
     */
    public static List<String> hiddenPaths;
    public ImageAdapter adapter;
    public ArrayList videoItems;
    public Intent folderIntent;
    public FloatingActionButton addPhotosButton;
    public ImageView addButton;
    public ImageView backButton;
    public ImageView unlockButton;
    public LinearLayout noPhotosLayout;
    public String unhideDir;
    public ProgressDialog progressDialog;
    public TextView noteText;
    public RecyclerView recyclerView;

    // Removes the selected videos from the media store, asking the user for consent where the system requires it.
    public final void deleteSelectedVideos() {
        ArrayList arrayList = FolderTypeConstants.selectedPaths;
        if (arrayList == null) {
            return;
        }
        // Shares the list instead of copying it, so progress made through consent results survives
        // between calls.
        hiddenPaths = arrayList;
        Log.e("IMG_SIZE : ", hiddenPaths.size() + "Size");
        // Handles the paths in one pass until a consent prompt starts; that prompt's path goes to
        // the head of the list, and its result drops the head and restarts the pass.
        for (int i3 = 0; i3 < hiddenPaths.size(); i3++) {
            File file = new File(hiddenPaths.get(i3));
            if (file.exists()) {
                Log.e("LOACK==> ", "else : Delete ");
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= 29) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                // Looks the file up by its path to get the media row id, which is needed for a
                // delete by URI.
                Cursor query = MyApplication.instance.getContentResolver().query(contentUri, new String[]{"_id"}, "_data=? ", new String[]{file.getAbsolutePath()}, null);
                PendingIntent pendingIntent = null;
                if (query == null || !query.moveToFirst()) {
                    Uri uri2 = null;
                    if (file.exists()) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            ContentResolver contentResolver2 = MyApplication.instance.getContentResolver();
                            Uri contentUri2 = MediaStore.Video.Media.getContentUri("external");
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("_display_name", file.getName());
                            contentValues2.put("mime_type", "video/*");
                            contentValues2.put("relative_path", "DCIM/" + UUID.randomUUID().toString());
                            contentValues2.put("is_pending", 1);
                            Uri insert = contentResolver2.insert(contentUri2, contentValues2);
                            contentValues2.clear();
                            contentValues2.put("is_pending", 0);
                            contentResolver2.update(contentUri2, contentValues2, null, null);
                            uri2 = insert;
                        } else {
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("_data", file.getAbsolutePath());
                            uri2 = MyApplication.instance.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues3);
                        }
                    }
                    getContentResolver().delete(uri2, null, null);
                    // No row of the path was found, so none is deleted by id.
                    continue;
                }
                Uri withAppendedPath = Uri.withAppendedPath(contentUri, query.getInt(query.getColumnIndex("_id")) + "");
                Log.e("LOACK==> ", "else : DELETE_FILE => " + withAppendedPath);
                try {
                    Log.e("LOACK==> ", "else : DELETE_FILE try");
                    getContentResolver().delete(withAppendedPath, null, null);
                } catch (SecurityException e) {
                    Log.e("LOACK==> ", new StringBuilder("else : DELETE_FILE catch : ").append(e.toString()).toString());
                    // On API 30+ a bulk delete request is built; on API 29 only a recoverable
                    // exception carries a user action to launch.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Log.e("LOACK==> ", "else : DELETE_FILE SDK_INT");
                        ArrayList<Uri> arrayList2 = new ArrayList<>();
                        arrayList2.add(withAppendedPath);
                        pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), arrayList2);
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
                            // Request code 100 is what onActivityResult waits for before moving to
                            // the next path.
                            startIntentSenderForResult(intentSender, 100, null, 0, 0, 0);
                            hiddenPaths.add(0, hiddenPaths.remove(i3));
                            return;
                        } catch (IntentSender.SendIntentException e2) {
                            Log.e("LOACK==> ", new StringBuilder("SendIntentException : ").append(e2.toString()).toString());
                            e2.printStackTrace();
                        }
                    } else {
                        Log.e("LOACK==> ", "else : DELETE_FILE pendingIntent : null");
                    }
                }
            }
        }
    }

    public final void requestStoragePermissions() {
        Dexter.withContext(this).withPermissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        ).withListener(new MultiplePermissionsListener() {
            @Override
            public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    new LoadVideosTask().execute(new Void[0]);
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    // Renames the file if possible, otherwise copies it and removes the original from the media store.
    public final void moveFile(File file, File file2) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        FileChannel channel;
        FileChannel fileChannel;
        if (Boolean.valueOf(file.renameTo(file2)).booleanValue()) {
            Log.e("LOACK==> ", "IF : ");
            // The path is spliced between quotes into the selection, so a path holding a quote
            // skips this media-store delete.
            if (!file.getPath().contains("'")) {
                Log.e("LOACK==> ", "IF2 : ");
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= 29) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                getContentResolver().delete(contentUri, new StringBuilder("_data='").append(file.getPath()).append("'").toString(), null);
            }
            channel = null;
            fileChannel = null;
        } else {
            Log.e("LOACK==> ", "else : ");
            if (!file2.exists()) {
                file2.createNewFile();
            }
            channel = new FileInputStream(file).getChannel();
            fileChannel = new FileOutputStream(file2).getChannel();
            try {
                // Copies the whole source from position 0, using its current size as the byte
                // count.
                fileChannel.transferFrom(channel, 0L, channel.size());
                channel.close();
                file.delete();
                // If the source survives deletion, its files-table row is removed, with one retry.
                if (file.exists()) {
                    String[] strArr = {file.getAbsolutePath()};
                    ContentResolver contentResolver2 = getContentResolver();
                    Uri contentUri2 = MediaStore.Files.getContentUri("external");
                    contentResolver2.delete(contentUri2, "_data=?", strArr);
                    if (file.exists()) {
                        contentResolver2.delete(contentUri2, "_data=?", strArr);
                    }
                    file.exists();
                }
                try {
                    file.exists();
                } catch (Exception ignored) {
                }
            } catch (Throwable throwable) {
                // Any copy failure returns before the scans below, so neither path is rescanned.
                Log.e("LOACK==> ", new StringBuilder("unused2 : ").append(throwable.toString()).toString());
                channel.close();
                fileChannel.close();
                return;
            }
        }
        // Both the old and new paths are scanned so the media store drops the old entry and picks
        // up the new one.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new FirstScanCompletedListener());
        MediaScannerConnection.scanFile(this, new String[]{file2.getPath()}, null, new SecondScanCompletedListener());
        // Closing an already closed channel has no effect, so the input channel closed during the
        // copy is safe to close again.
        if (channel != null) {
            channel.close();
        }
        if (fileChannel != null) {
            fileChannel.close();
        }
        String name = file2.getName();
        String path = file.getPath();
        Log.e("LOACK==> ", new StringBuilder("name : ").append(name.toString()).toString());
        Log.e("LOACK==> ", "path : " + path.toString());
    }

    /**
     * Either type removes the row from the video table; only the path's row is affected.
     */
    public final void deleteFromMediaStore(File file, String str) {
        if (str.equals("video/*")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        } else {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // After returning from the folder picker (request 1000), an ad shows only in ad mode 2.
        if (((i == 1000 ? 1 : 0) & (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() != 2 ? 0 : 1)) != 0) {
            new AdHelper().loadAds(this);
        }
        // -1 is RESULT_OK; a granted delete for request 100 drops the handled head path and
        // continues with the rest.
        if (i2 == -1 && i == 100) {
            if (hiddenPaths.size() != 0) {
                hiddenPaths.remove(0);
                deleteSelectedVideos();
            } else {
                // Called once no paths remain, ending the deletion chain.
                FolderTypeConstants.selectedPaths.clear();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgadd:
            case R.id.iv_add_photos:
                new InterstitialAdHelper().showInterstitial(this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public final void onAdClosed() {
                        HideVideo_Activity.this.folderIntent = new Intent(HideVideo_Activity.this, FolderActivity.class);
                        // Type 2 tells the picker and the list loaders that videos are being
                        // handled.
                        FolderTypeConstants.folderType = 2;
                        HideVideo_Activity activity = HideVideo_Activity.this;
                        startActivityForResultLogged(activity, activity.folderIntent, 1000);
                    }
                });
                return;
            case R.id.imgback:
                onBackPressed();
                return;
            case R.id.ivunlock:
                FolderTypeConstants.selectedPaths = new ArrayList();
                FolderTypeConstants.selectedPaths.clear();
                try {
                    // Shares the adapter's list; a null adapter lands in the catch and shows the
                    // same prompt as an empty selection.
                    FolderTypeConstants.selectedPaths = this.adapter.selectedPaths;
                    if (FolderTypeConstants.selectedPaths.size() == 0) {
                        Toast.makeText(this, "Please select at least one video", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String dcimPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
                    ArrayList selectedItems = FolderTypeConstants.selectedPaths;
                    File file = new File(dcimPath + "/Calculator Lock");
                    if (!file.exists()) {
                        // mkdir creates only the last level, so DCIM itself must exist.
                        file.mkdir();
                    }
                    this.unhideDir = file.toString();
                    Log.e("unhiddenDir", this.unhideDir);
                    // Default AsyncTask execution is serial, so the reload starts only after the
                    // unhide task finishes.
                    new UnhideFilesTask().execute(new Void[0]);
                    new LoadVideosTask().execute(new Void[0]);
                    if (FolderTypeConstants.folderType == 1) {
                        deleteFromMediaStore(file, "image/*");
                    } else if (FolderTypeConstants.folderType == 2) {
                        deleteFromMediaStore(file, "video/*");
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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hiddenvideos);
        // Any ad mode other than 0 shows an ad once on creation; mode 0 shows one on every resume
        // instead.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() != 0) {
            new AdHelper().loadAds(this);
        }
        hiddenPaths = new ArrayList();
        this.backButton = findViewById(R.id.imgback);
        this.unlockButton = findViewById(R.id.ivunlock);
        this.addButton = findViewById(R.id.imgadd);
        this.noPhotosLayout = findViewById(R.id.lyt_noPhotos);
        this.noteText = findViewById(R.id.note);
        this.addPhotosButton = findViewById(R.id.iv_add_photos);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Unit 1 is dip, so 5dp becomes 10px on a density-2 screen.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(Math.round(TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics()))));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        FolderTypeConstants.folderType = 2;
        int i = Build.VERSION.SDK_INT;
        // Runs a pending deletion once on API 29+; clearing the flag first keeps a recreation from
        // repeating it.
        if (i >= 29 && FolderTypeConstants.selectedPaths != null && FolderTypeConstants.needsRefresh) {
            FolderTypeConstants.needsRefresh = false;
            new AdPreloader(this, new AdPreloader.PreloadListener() {
                @Override
                public final void onPreloadComplete() {
                    HideVideo_Activity.this.deleteSelectedVideos();
                }
            });
        }
        // The flag is consumed on first use; either way the load goes through the permission check
        // on API 23+.
        if (FolderTypeConstants.loadOnStart) {
            if (i >= 23) {
                requestStoragePermissions();
            } else {
                new LoadVideosTask().execute(new Void[0]);
            }
            FolderTypeConstants.loadOnStart = false;
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestStoragePermissions();
        } else {
            new LoadVideosTask().execute(new Void[0]);
        }
        this.backButton.setOnClickListener(this);
        this.unlockButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.addPhotosButton.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            // 4098 is immersive mode (4096) plus hidden navigation (2).
            getWindow().getDecorView().setSystemUiVisibility(4098);
        }
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 0) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishing waits for the back ad to close.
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

        public SpacingItemDecoration(int i) {
            this.spacing = i;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int i = childAdapterPosition % 2;
            int i2 = this.spacing;
            // With spacing 10: even positions get left 10 and right 5, odd positions left 5 and
            // right 10.
            rect.left = i2 - ((i * i2) / 2);
            rect.right = ((i + 1) * i2) / 2;
            if (childAdapterPosition < 2) {
                rect.top = i2;
            }
            rect.bottom = i2;
        }
    }

    // Moves the selected hidden files back into the public folder.
    public final class UnhideFilesTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            Log.e("--unhidesize", new StringBuilder("").append(FolderTypeConstants.selectedPaths.size()).toString());
            for (int i = 0; i < FolderTypeConstants.selectedPaths.size(); i++) {
                File file = new File((String) FolderTypeConstants.selectedPaths.get(i));
                // A name already taken in the public folder gets a number, so nothing is overwritten.
                File file2 = Folder_PhotoActivity.freeFile(HideVideo_Activity.this.unhideDir, file.getName());
                // API 29+ goes through moveFile so media-store rows follow the file; older
                // versions copy by stream.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        moveFile(file, file2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    File file4 = file2;
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        FileOutputStream fileOutputStream = new FileOutputStream(file4);
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        fileInputStream.close();
                        // One retry if the first delete reports failure.
                        if (!file.delete()) {
                            file.delete();
                        }
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    // Asks the scanner to index the new copy so it shows up in the gallery.
                    HideVideo_Activity.this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Void voidR = (Void) obj;
            // The dialog is always created in onPreExecute, so it is present here.
            HideVideo_Activity.this.progressDialog.dismiss();
            super.onPostExecute(voidR);
            if (FolderTypeConstants.folderType == 1) {
                Toast.makeText(HideVideo_Activity.this, "Photo unhide successfully", Toast.LENGTH_SHORT).show();
            } else if (FolderTypeConstants.folderType == 2) {
                Toast.makeText(HideVideo_Activity.this, "Video unhide successfully", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onPreExecute() {
            HideVideo_Activity.this.progressDialog = new ProgressDialog(HideVideo_Activity.this);
            HideVideo_Activity.this.progressDialog.setMessage("Please wait..");
            HideVideo_Activity.this.progressDialog.setCancelable(false);
            HideVideo_Activity.this.progressDialog.show();
            super.onPreExecute();
        }
    }

    // Collects the hidden video files of the vault.
    public final class LoadVideosTask extends AsyncTask {
        public final HideVideo_Activity activity = HideVideo_Activity.this;

        @Override
        public final Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            File file = new File(MyApplication.getDcimPath());
            // listFiles returns null when the folder is missing, which leaves the list empty.
            File[] listFiles = new File(new File(file.toString() + "/.Calculator Lock/").toString() + "/.files/").listFiles();
            if (listFiles != null) {
                // Walks the returned array from last to first.
                for (int length = listFiles.length - 1; length >= 0; length--) {
                    String file2 = listFiles[length].toString();
                    File file3 = new File(file2);
                    // Extension matching ignores case; other types are skipped, and nothing is
                    // kept unless the type is 2.
                    String lowerPath = file3.toString().toLowerCase(Locale.ROOT);
                    if (FolderTypeConstants.folderType == 2 && (lowerPath.endsWith(".mkv") || lowerPath.endsWith(".mp4") || lowerPath.endsWith(".3gp") || lowerPath.endsWith(".ts") || lowerPath.endsWith(".webm"))) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.path = file2;
                        videoItems.add(photoItem);
                    }
                }
                Log.e("---videosize", new StringBuilder("").append(videoItems.size()).toString());
            }
            // The view update must run on the UI thread.
            HideVideo_Activity.this.runOnUiThread(new VisibilityUpdater(this));
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Reset on the UI thread before the background scan adds items.
            HideVideo_Activity.this.videoItems = new ArrayList();
            HideVideo_Activity.this.videoItems.clear();
        }
    }
}
