/*
 * Shows the files of one media folder in a selectable grid and hides the selected ones by moving
 * them into a dot-named folder under DCIM. The folder comes from FolderActivity.folders at the
 * index passed as the "photovalue" extra. Its paths become PhotoItems for FolderImageAdapter,
 * which reports the selection count back through SelectionListener. Pressing done copies the
 * adapter's selection into the static FolderTypeConstants.selectedPaths, sets hiddenPath, and
 * starts HideFilesTask. Below Android Q the task byte-copies each file, deletes the source and
 * removes its MediaStore row. From Q on it calls moveFile, which renames or copies.
 * FolderTypeConstants.folderType picks the image (1) or video (2) table and labels.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import callback.SelectionListener;
import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.MyApplication;
import ads.AdLoader2;
import ads.InterstitialAdHelper;
import gallery.FolderImageAdapter;
import ads.AdHelper;
import constants.FolderTypeConstants;
import model.PhotoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Folder_PhotoActivity extends AppCompatActivity implements SelectionListener, View.OnClickListener
{
    public ImageView thumbImage, imgBack, imgDone;
    public TextView titleText, folderText, totalText, selectedText;
    public GridView gridView;
    public FolderImageAdapter adapter;
    /**
     * Index into FolderActivity.folders read from the "photovalue" extra, defaulting to 0; every
     * later lookup of the folder's name and paths goes through it.
     */
    public int folderIndex;
    public Intent intent;
    public ArrayList<PhotoItem> items = new ArrayList<>();
    /**
     * Destination folder, assigned in onClick just before HideFilesTask starts and read by its
     * background loop.
     */
    public String hiddenPath;
    public ProgressDialog progressDialog;


    // Moves the file into the hidden folder; falls back to copying when rename fails.
    public final void moveFile(File file, File target) throws IOException
    {
        // Missing parent folders are created first so that both the rename and the copy have
        // somewhere to write.
        if (!target.getParentFile().exists())
        {
            target.getParentFile().mkdirs();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        // On a successful rename, copyMode is cleared and the old path's row is deleted from the
        // image or video table, chosen by folderType.
        if (file.renameTo(target))
        {
            Log.e("LOACK==> ", "IF : ");

            // The path is written between single quotes in the selection string, so a path that
            // itself contains a quote skips the row delete.
            if (!file.getPath().contains("'")) {

                Log.e("LOACK==> ", "IF2 : ");
                FolderTypeConstants.copyMode = false;
                if (FolderTypeConstants.folderType == 1) {
                    Uri contentUri;
                    // From Q the table URI comes from the "external" volume name; earlier versions
                    // use the EXTERNAL_CONTENT_URI constant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentUri = MediaStore.Images.Media.getContentUri("external");
                    } else {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    getContentResolver().delete(contentUri, "_data='" + file.getPath() + "'", null);
                } else {
                    Uri contentUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentUri = MediaStore.Video.Media.getContentUri("external");
                    } else {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    getContentResolver().delete(contentUri, "_data='" + file.getPath() + "'", null);
                }

            }
        }
        else
        {

            Log.e("LOACK==> ", "else : ");
            // The shared flag records that this file went through the copy route.
            FolderTypeConstants.copyMode = true;

            if (!target.exists())
            {
                target.createNewFile();
            }
            inChannel = new FileInputStream(file).getChannel();
            outChannel = new FileOutputStream(target).getChannel();
            try {
                // Copies the whole source from position 0 up to its size, then deletes the source.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                inChannel.close();
                file.delete();
                // If the source survives the delete, its row is removed from the general Files
                // table by a parameterized _data match, with a second delete if it still exists.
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
                    boolean exists = file.exists();
                } catch (Exception e) {
                }

            }
            catch (Throwable throwable) {
                String message = "unused2 : " +
                        throwable.toString();

                Log.e("LOACK==> ", message);
                inChannel.close();
                outChannel.close();
                return;
            }
        }
        // Asks the media scanner to rescan the old and the new path; both listeners ignore the
        // result.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new ScanSourceListener());
        MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, new ScanTargetListener());

        // The channels are non-null only on the copy route, so a rename leaves nothing to close
        // here.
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

    /**
     * Called through SelectionListener with the adapter's count, e.g. 3 gives "3 items selected";
     * the done button is shown as well.
     */
    @Override
    public final void setSelectedCount(int count) {

        selectedText.setText(count + " items selected");
        if (count >= 0) {
            imgDone.setVisibility(View.VISIBLE);
        } else {
            imgDone.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the hide loop off the main thread, with a dialog shown before it and dismissed after
     * it.
     */
    public final class HideFilesTask extends AsyncTask<Void, Void, Void> {
        public final Folder_PhotoActivity folderActivity = Folder_PhotoActivity.this;

        HideFilesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user cannot interact until onPostExecute
            // dismisses it.
            Folder_PhotoActivity.this.progressDialog = new ProgressDialog(Folder_PhotoActivity.this);
            Folder_PhotoActivity.this.progressDialog.setMessage("Please wait..");
            Folder_PhotoActivity.this.progressDialog.setCancelable(false);
            Folder_PhotoActivity.this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            Log.e("--hidesize", "" + FolderTypeConstants.selectedPaths.size());
            // Reset before the loop; moveFile may set it per file, so it ends as set by the last
            // file that changed it.
            FolderTypeConstants.copyMode = false;
            int i = 0;
            while (true) {
                if (i >= FolderTypeConstants.selectedPaths.size()) {
                    break;
                }
                File file = new File(FolderTypeConstants.selectedPaths.get(i));
                // The hidden copy keeps the source file name, or takes a numbered one when a file
                // hidden earlier has that name.
                File target = freeFile(Folder_PhotoActivity.this.hiddenPath, file.getName());

                // Below Q the file is streamed in 1024-byte chunks to the target and the source is
                // then deleted; from Q on, moveFile does the work.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Log.e("--source", "" + file.toString());
                    Log.e("HIDEPATH : ", "" + target.getParentFile());
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        FileOutputStream fileOutputStream = new FileOutputStream(target);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read != -1) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                fileInputStream.close();
                                // A delete that returns false is tried once more.
                                if (!file.delete()) {
                                    file.delete();
                                }
                                break;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 1 selects the image table and 2 the video table. Any other value skips the
                    // MediaStore cleanup, as does a source still in place after a failed copy.
                    int mediaType = file.exists() ? 0 : FolderTypeConstants.folderType;
                    if (mediaType == 1) {
                        Folder_PhotoActivity.this.removeFromMediaStore(file, "image/*");
                    } else if (mediaType == 2) {
                        Folder_PhotoActivity.this.removeFromMediaStore(file, "video/*");
                    }
                } else {
                    try {
                        Folder_PhotoActivity.this.moveFile(file, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                i++;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Folder_PhotoActivity.this.progressDialog.dismiss();
            // After the dialog closes, an interstitial is shown, with this task handed to
            // AdClosedRedirectListener.
            new InterstitialAdHelper().showInterstitial(Folder_PhotoActivity.this, new AdClosedRedirectListener(this));
        }
    }

    // The file of that name in the folder, or "1_name", "2_name", ... when the name is taken.
    public static File freeFile(String folder, String name) {
        File target = new File(folder + "/" + name);
        // For example, if "/x/a.jpg" and "/x/1_a.jpg" exist, the loop tries "/x/2_a.jpg" and
        // returns it once it is free.
        for (int n = 1; target.exists(); n++) {
            target = new File(folder + "/" + n + "_" + name);
        }
        return target;
    }

    public final void removeFromMediaStore(File file, String mimeType) {
        getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file.getAbsoluteFile())));
        if (mimeType.equals("video/*")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        } else {
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a plain & both sides are evaluated, so getAdResponse runs for every result; ads
        // load again only for request 1000 when the show place is 2.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgback) {
            onBackPressed();
        } else if (id == R.id.imgdone) {
            // The selection is copied into the shared static so the background task can read it;
            // an empty selection stops here with a toast.
            FolderTypeConstants.selectedPaths = this.adapter.selectedPaths;
            if (FolderTypeConstants.selectedPaths.size() == 0) {
                Toast.makeText(this, "Please select at least one image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Builds DCIM/.Calculator Lock/.files step by step, creating each level that is
            // missing; the dot prefixes follow the Unix convention for hidden names.
            File dcimDir = new File(MyApplication.getDcimPath());
            if (!dcimDir.exists()) {
                dcimDir.mkdir();
            }
            File lockDir = new File(dcimDir.toString() + "/.Calculator Lock/");
            if (!lockDir.exists()) {
                lockDir.mkdirs();
            }
            File filesDir = new File(lockDir.toString() + "/.files/");
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            this.hiddenPath = filesDir.toString();
            // hiddenPath has to be set before execute, since doInBackground builds every target
            // from it.
            new HideFilesTask().execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folderphoto);
        // Ads load here for any show place other than 0; place 0 loads them in onResume instead.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            new AdHelper().loadAds(this);
        }
        this.imgBack = findViewById(R.id.imgback);
        this.imgDone = findViewById(R.id.imgdone);
        this.titleText = findViewById(R.id.txttitle);
        this.thumbImage = findViewById(R.id.imgthumb);
        this.folderText = findViewById(R.id.txtfolder);
        this.totalText = findViewById(R.id.txttotal);
        this.selectedText = findViewById(R.id.txtselected);
        this.gridView = findViewById(R.id.gridview);
        this.intent = getIntent();
        this.folderIndex = this.intent.getIntExtra("photovalue", 0);
        // The folder must hold at least one path, since get(0) supplies the header thumbnail.
        Glide.with(this).load("file:///" + FolderActivity.folders.get(this.folderIndex).paths.get(0)).centerCrop().placeholder(R.drawable.placeholder_bg).into(this.thumbImage);
        this.folderText.setText(FolderActivity.folders.get(this.folderIndex).bucketName);
        int size = FolderActivity.folders.get(this.folderIndex).paths.size();
        // A folderType other than 1 or 2 leaves the title and total text as they are in the
        // layout.
        if (FolderTypeConstants.folderType == 1) {
            this.titleText.setText("Photos Gallery");
            this.totalText.setText(size + " Images");
        } else if (FolderTypeConstants.folderType == 2) {
            this.titleText.setText("Video Gallery");
            this.totalText.setText(size + " Videos");
        }
        // The list is cleared before rebuilding, so it holds one PhotoItem per folder path in
        // folder order.
        this.items.clear();
        for (int i = 0; i < size; i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.path = FolderActivity.folders.get(this.folderIndex).paths.get(i);
            this.items.add(photoItem);
        }
        this.adapter = new FolderImageAdapter(this, this.items, this);
        this.gridView.setAdapter(this.adapter);
        this.imgBack.setOnClickListener(this);
        this.imgDone.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the ad response turns full screen on, the navigation bar is hidden in sticky
        // immersive mode on every resume.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through a back ad, and the activity finishes only when that ad's onAdClosed
        // fires.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public final void onAdClosed() {
                Folder_PhotoActivity.this.finish();
            }
        });
    }
}
