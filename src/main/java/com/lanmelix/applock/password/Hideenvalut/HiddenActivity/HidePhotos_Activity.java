/*
 * Lists the images kept in a hidden folder under the DCIM directory in a three-column grid, and
 * moves selected ones back into a public DCIM folder. onCreate asks for storage permissions and
 * then starts LoadPhotosTask. The unlock button runs UnhideTask and then LoadPhotosTask, which
 * AsyncTask's default serial executor runs one after the other. Selections travel through the
 * static FolderTypeConstants.selectedPaths, which deleteFromMediaStore shares with pendingPaths
 * and works through one consent prompt at a time, resuming from onActivityResult with request code
 * 100. Ads load in onCreate, in onResume or on return from the folder picker, depending on the
 * ad-place value.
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

import ads.AdHelper;

import gallery.ImageAdapter;

import ads.AdLoader2;
import ads.InterstitialAdHelper;

import preload.AdPreloader;

import constants.FolderTypeConstants;

import model.PhotoItem;

public class HidePhotos_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Raw list of PhotoItem. Each LoadPhotosTask replaces it before scanning, and the adapter is
     * built over this same list.
     */
    public ArrayList photoItems;
    public ImageAdapter photoAdapter;
    public TextView noteText;
    public ImageView backImage, unlockImage,addImage;
    public LinearLayout noPhotosLayout;
    public FloatingActionButton addPhotosButton;
    /**
     * Set by the unlock click before UnhideTask starts, and used by its doInBackground as the
     * folder for each target file.
     */
    public String unhideDir;
    /**
     * Static, so it is not tied to one instance. onCreate replaces it with an empty list, and once
     * deleteFromMediaStore runs it is the same list object as FolderTypeConstants.selectedPaths.
     */
    public static List<String> pendingPaths;
    public Intent folderIntent;
    /**
     * Created and shown by UnhideTask before the move loop starts, and dismissed in its
     * onPostExecute.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_photo);
        // With ad place 0, ads load in onResume instead. With ad place 2, they also reload on
        // return from the folder picker.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            new AdHelper().loadAds(this);
        }
        this.pendingPaths = new ArrayList();
        this.noteText = findViewById(R.id.note);
        this.backImage = findViewById(R.id.imgback);
        this.unlockImage = findViewById(R.id.ivunlock);
        this.addImage = findViewById(R.id.imgadd);
        this.noPhotosLayout = findViewById(R.id.lyt_noPhotos);
        this.addPhotosButton = findViewById(R.id.iv_add_photos);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 5 dp becomes 15 px at density 3.0.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Static and shared; it is set to 1 here and again right before FolderActivity is started.
        FolderTypeConstants.folderType = 1;
        // On Android 10 and later, a selection left over from an earlier unhide is removed from
        // MediaStore once the preloader reports completion. Clearing needsRefresh first keeps a
        // later onCreate from repeating the cleanup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FolderTypeConstants.selectedPaths != null && FolderTypeConstants.needsRefresh) {
            FolderTypeConstants.needsRefresh = false;
            new AdPreloader(this, new AdPreloader.PreloadListener() {
                @Override
                public final void onPreloadComplete() {
                    deleteFromMediaStore();
                }
            });
        }
        // Both branches start the same load: permissions come first on Android 6 and later, and a
        // direct scan runs before that. The only difference is that loadOnStart is cleared
        // afterwards.
        if (FolderTypeConstants.loadOnStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermissions();
            } else {
                new LoadPhotosTask().execute();
            }
            FolderTypeConstants.loadOnStart = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            new LoadPhotosTask().execute();
        }
        this.backImage.setOnClickListener(this);
        this.unlockImage.setOnClickListener(this);
        this.addImage.setOnClickListener(this);
        this.addPhotosButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgadd:
            case R.id.iv_add_photos:
                // The folder picker opens only from the interstitial's callback, so it waits until
                // the ad step completes. Its result arrives in onActivityResult with request code
                // 1000.
                new InterstitialAdHelper().showInterstitial(HidePhotos_Activity.this, () -> {
                    folderIntent = new Intent(HidePhotos_Activity.this, FolderActivity.class);
                    FolderTypeConstants.folderType = 1;
                    HidePhotos_Activity.this.startActivityForResult(folderIntent, 1000);
                });
                return;
            case R.id.imgback:
                onBackPressed();
                return;
            case R.id.ivunlock:
                FolderTypeConstants.selectedPaths = new ArrayList<>();
                FolderTypeConstants.selectedPaths.clear();
                try {
                    // The adapter's own selection list becomes the shared selection. If no photos
                    // have loaded yet, photoAdapter is null, and the catch shows the same prompt
                    // as for an empty selection.
                    FolderTypeConstants.selectedPaths = this.photoAdapter.selectedPaths;
                    if (FolderTypeConstants.selectedPaths.size() == 0) {
                        Toast.makeText(this, "Please select at least one image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Unhidden photos go to a fixed folder in the public DCIM directory; mkdir
                    // creates only that last folder level.
                    String unhidePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Calculator Lock";
                    File publicDir = new File(unhidePath);
                    if (!publicDir.exists()) {
                        publicDir.mkdir();
                    }
                    this.unhideDir = publicDir.toString();
                    // AsyncTask.execute queues tasks on a serial executor by default, so the
                    // reload scans the hidden folder only after UnhideTask's loop has finished.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            new UnhideTask().execute();
                            new LoadPhotosTask().execute();
                        }
                    });
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Please select at least one image", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The single & evaluates both sides, so getAdResponse is called for every result, whatever
        // the request code.
        boolean fromFolder = requestCode == 1000;
        boolean modeTwo = MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2;
        if (fromFolder & modeTwo) {
            new AdHelper().loadAds(this);
        }
        // 100 is the request code of the delete-consent intent. After each
        // granted delete, the head path is dropped and the cleanup runs again on what remains.
        // Once the list is empty, the selection is cleared.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (pendingPaths.size() != 0) {
                pendingPaths.remove(0);
                deleteFromMediaStore();
                return;
            }
            FolderTypeConstants.selectedPaths.clear();
        }
    }

    // Removes the selected images from MediaStore, asking the user for consent where the system requires it.
    public final void deleteFromMediaStore() {
        ArrayList selected = FolderTypeConstants.selectedPaths;
        if (selected != null) {
            // This shares the list instead of copying it. Removing from pendingPaths also shrinks
            // selectedPaths.
            pendingPaths = selected;
            Log.e("IMG_SIZE : ", pendingPaths.size() + "Size");
            // Each path that still exists is looked up by its DATA column. A match is deleted by
            // id; where the system refuses, a consent intent is launched and the loop stops until
            // its result comes back.
            for (int i = 0; i < pendingPaths.size(); i++) {
                File file = new File(pendingPaths.get(i));
                if (file.exists()) {
                    Log.e("LOACK==> ", "else : Delete ");
                    // Android 10 and later use the URI of the named external volume; older
                    // versions use the fixed external content URI.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=? ", new String[]{file.getAbsolutePath()}, null);
                    Uri insertedUri = null;
                    // With no matching row, a row is created for the file and deleted straight
                    // away. Below Android 10 the row is inserted by DATA path; from 10 on it is
                    // inserted as a pending entry under a random DCIM subfolder, with is_pending
                    // then set to 0.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (file.exists()) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_data", file.getAbsolutePath());
                                insertedUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            } else {
                                ContentResolver contentResolver = getContentResolver();
                                Uri contentUri = MediaStore.Images.Media.getContentUri("external");
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_display_name", file.getName());
                                contentValues.put("mime_type", "image/*");
                                contentValues.put("relative_path", "DCIM/" + UUID.randomUUID().toString());
                                contentValues.put("is_pending", 1);
                                insertedUri = contentResolver.insert(contentUri, contentValues);
                                contentValues.clear();
                                contentValues.put("is_pending", 0);
                                contentResolver.update(contentUri, contentValues, null, null);
                            }
                        }
                        getContentResolver().delete(insertedUri, null, null);
                        // No row of the path was found, so none is deleted by id.
                        continue;
                    }
                    // The row id is appended to the collection URI, so id 42 gives a URI ending in
                    // /42.
                    Uri itemUri = Uri.withAppendedPath(uri, "" + cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
                    PendingIntent pendingIntent = null;
                    Log.e("LOACK==> ", "else : DELETE_FILE => " + itemUri);
                    try {
                        Log.e("LOACK==> ", "else : DELETE_FILE try");
                        getContentResolver().delete(itemUri, null, null);
                    } catch (SecurityException e) {
                        Log.e("LOACK==> ", new StringBuilder("else : DELETE_FILE catch : ").append(e.toString()).toString());
                        // Android 11 and later build a delete request for this one URI. Below
                        // that, only a RecoverableSecurityException carries a user action to
                        // launch.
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
                            try {
                                Log.e("LOACK==> ", "startIntentSenderForResult : ");
                                startIntentSenderForResult(pendingIntent.getIntentSender(), 100, null, 0, 0, 0);
                                // One prompt at a time: its path goes to the head, which the
                                // result drops before the next pass.
                                pendingPaths.add(0, pendingPaths.remove(i));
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
    }

    // Spacing between the grid cells.
    public static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Offset in pixels, already converted from dp by the caller.
         */
        public int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // The column is the position modulo 2, and the spacing is split between neighbours
            // using integer division. With spacing 15, column 0 gets left 15 and right 7, and
            // column 1 gets left 8 and right 15. Only positions 0 and 1 get top spacing; every
            // item gets bottom spacing.
            int column = childAdapterPosition % 2;
            rect.left = spacing - ((column * spacing) / 2);
            rect.right = ((column + 1) * spacing) / 2;
            if (childAdapterPosition < 2) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
        }
    }

    public final void requestStoragePermissions() {
        // Read and write storage are requested together. Photos load only when all are granted;
        // otherwise the screen keeps its initial layout.
        Dexter.withContext(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing without showing a rationale lets the system permission dialog appear
                // again.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    new LoadPhotosTask().execute();
                }
            }
        }).check();
    }

    public final class LoadPhotosTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A fresh list is made on the UI thread before the scan, so items from an earlier load
            // are dropped.
            HidePhotos_Activity.this.photoItems = new ArrayList();
            HidePhotos_Activity.this.photoItems.clear();
        }

        @Override
        public Void doInBackground(Void... voids) {
            File file = new File(MyApplication.getDcimPath());
            // Hidden files live in a .files folder inside a dot-named folder under the DCIM path
            // from MyApplication. listFiles returns null when that folder is missing or
            // unreadable, and the grid then shows the empty state.
            File[] listFiles = new File(new File(file.toString() + "/.Calculator Lock/") + "/.files/").listFiles();
            if (listFiles != null) {
                // Walks the listing backwards, so the grid shows files in the reverse of listFiles
                // order.
                for (int length = listFiles.length - 1; length >= 0; length--) {
                    String filePath = listFiles[length].toString();
                    File candidate = new File(filePath);
                    // Files of 1024 bytes or less are skipped. The extension test is a
                    // case-insensitive substring match anywhere in the path, so ".JPG" is kept.
                    String lowerPath = candidate.toString().toLowerCase(Locale.ROOT);
                    if (candidate.length() > 1024 && (lowerPath.contains(".jpg") || lowerPath.contains(".png") || lowerPath.contains(".jpeg"))) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.path = filePath;
                        HidePhotos_Activity.this.photoItems.add(photoItem);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (HidePhotos_Activity.this.photoItems.size() != 0) {
                HidePhotos_Activity.this.noteText.setVisibility(View.VISIBLE);
                HidePhotos_Activity.this.noPhotosLayout.setVisibility(View.GONE);
                HidePhotos_Activity.this.recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on each load, so any selection held by the previous
                // adapter is dropped.
                HidePhotos_Activity.this.photoAdapter = new ImageAdapter(HidePhotos_Activity.this, HidePhotos_Activity.this.photoItems);
                HidePhotos_Activity.this.recyclerView.setAdapter(HidePhotos_Activity.this.photoAdapter);
                return;
            }
            // An empty result hides the note and the grid and shows the no-photos layout.
            HidePhotos_Activity.this.noteText.setVisibility(View.GONE);
            HidePhotos_Activity.this.noPhotosLayout.setVisibility(View.VISIBLE);
            HidePhotos_Activity.this.recyclerView.setVisibility(View.GONE);
        }
    }

    public final class UnhideTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            HidePhotos_Activity.this.progressDialog = new ProgressDialog(HidePhotos_Activity.this);
            HidePhotos_Activity.this.progressDialog.setMessage("Please wait..");
            HidePhotos_Activity.this.progressDialog.setCancelable(false);
            HidePhotos_Activity.this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            Log.e("--unhidesize", "" + FolderTypeConstants.selectedPaths.size());
            // Reads the shared selection directly. On Android 10 and later each file is moved with
            // moveFile; below that, it is copied in 1 KB chunks, the source is deleted and the
            // target is announced to the media scanner.
            for (int i = 0; i < FolderTypeConstants.selectedPaths.size(); i++) {
                File file = new File(FolderTypeConstants.selectedPaths.get(i));
                // A name already taken in the public folder gets a number, so nothing is overwritten.
                File target = Folder_PhotoActivity.freeFile(HidePhotos_Activity.this.unhideDir, file.getName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        HidePhotos_Activity.this.moveFile(file, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        FileOutputStream fileOutputStream = new FileOutputStream(target);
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
                        // A failed delete is retried once, and the result of the retry is not
                        // checked.
                        if (!file.delete()) {
                            file.delete();
                        }
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The broadcast is sent even if the copy threw, asking the scanner to index
                    // the target path.
                    HidePhotos_Activity.this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(target)));
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The dialog is dismissed and the success toast is shown regardless of how many files
            // actually moved.
            HidePhotos_Activity.this.progressDialog.dismiss();
            super.onPostExecute(result);
            Toast.makeText(HidePhotos_Activity.this, "Photo Unhide Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    // Moves the file by renaming it, or by copying and deleting the source when renaming fails.
    public final void moveFile(File file, File target) throws IOException {
        // Parent folders are created first, so both the rename and the copy have a destination.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        FileChannel inChannel;
        FileChannel outChannel;
        // A rename keeps the bytes in place, and the old path's MediaStore row is then removed by
        // a quoted DATA match. The match is skipped when the path contains an apostrophe, because
        // that would end the SQL literal.
        if (file.renameTo(target)) {
            Log.e("LOACK==> ", "IF : ");
            if (!file.getPath().contains("'")) {
                Log.e("LOACK==> ", "IF2 : ");
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                getContentResolver().delete(uri, "_data='" + file.getPath() + "'", null);
            }
            inChannel = null;
            outChannel = null;
        } else {
            Log.e("LOACK==> ", "else : ");
            if (!target.exists()) {
                target.createNewFile();
            }
            // Fallback copy: the whole source is transferred through file channels, then the
            // source is deleted. If the source survives, its row in the MediaStore Files table is
            // deleted by path, up to twice.
            inChannel = new FileInputStream(file).getChannel();
            outChannel = new FileOutputStream(target).getChannel();
            try {
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                inChannel.close();
                file.delete();
                if (file.exists()) {
                    String[] selectionArgs = {file.getAbsolutePath()};
                    ContentResolver contentResolver = getContentResolver();
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    contentResolver.delete(contentUri, "_data=?", selectionArgs);
                    if (file.exists()) {
                        contentResolver.delete(contentUri, "_data=?", selectionArgs);
                    }
                    file.exists();
                }
                try {
                    file.exists();
                } catch (Exception e) {
                }
            } catch (Throwable e) {
                // On any failure, both channels are closed and the method returns without scanning
                // either path.
                Log.e("LOACK==> ", new StringBuilder("unused2 : ").append(e.toString()).toString());
                inChannel.close();
                outChannel.close();
                return;
            }
        }
        // Both the old and the new path are rescanned, so the gallery drops the source and indexes
        // the target. Neither listener acts on completion.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new SourceScanListener());
        MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, new TargetScanListener());
        // The channels are null after a rename. After a copy, they are closed only here, once the
        // scans have started.
        if (inChannel != null) {
            inChannel.close();
        }
        if (outChannel != null) {
            outChannel.close();
        }
        String name = target.getName();
        String path = file.getPath();
        Log.e("LOACK==> ", "name : " + name);
        Log.e("LOACK==> ", "path : " + path);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the ad response turns full screen on, sticky immersive mode hides the navigation
        // bar. It is reapplied on every resume.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // With ad place 0, ads load on each resume instead of once in onCreate.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // The activity finishes only from the back-ad callback, so closing waits for that step to
        // complete.
        new AdLoader2().showBackAd(this, () -> {
            finish();
        });
    }
}
