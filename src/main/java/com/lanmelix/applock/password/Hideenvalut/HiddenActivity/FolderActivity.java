/*
 * Lists on-device photo or video folders, choosing the media type from the static
 * FolderTypeConstants.folderType (1 for images, 2 for videos). onCreate sets up the RecyclerView
 * and title. It then requests storage permissions through Dexter on API 23+, passing this activity
 * to FolderPermissionListener, or calls loadGallery directly on older versions. Each load task
 * queries MediaStore, groups file paths by bucket name into the static folders list, and binds it
 * to a FolderAdapter. The task also receives folder clicks, shows an interstitial, then opens
 * Folder_PhotoActivity with the clicked position. Ads are loaded on create, resume, result or back
 * press depending on the ad place setting.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;
import com.karumi.dexter.Dexter;
import com.safedk.android.utils.Logger;

import callback.FolderClickCallback;
import ads.AdLoader2;
import ads.InterstitialAdHelper;
import gallery.FolderAdapter;
import ads.AdHelper;
import util.FolderSpacingDecoration;
import constants.FolderTypeConstants;
import permission.FolderPermissionListener;
import model.FolderInfo;

import java.util.ArrayList;

public class FolderActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backImage;
    public TextView titleText;
    /**
     * Static, so it outlives this activity instance; each load task's onPreExecute replaces it
     * with a new empty list, and that list is what the adapter receives.
     */
    public static ArrayList<FolderInfo> folders = new ArrayList<>();
    /**
     * Scratch flag for the grouping loop, kept as a field and shared by both load tasks.
     */
    public boolean bucketMatched;
    public RecyclerView recyclerView;
    public FolderAdapter folderAdapter;
    public ProgressBar progressBar;

    /**
     * folderType 1 loads images and 2 loads videos; any other value starts no task, so no adapter
     * is set and the progress bar is never shown.
     */
    public final void loadGallery() {
        if (FolderTypeConstants.folderType == 1) {
            new ImageLoadTask().execute();
        } else if (FolderTypeConstants.folderType == 2) {
            new VideoLoadTask().execute();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads an ad on return from the folder screen (request code 1000) only when the ad
        // place is 2.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(FolderActivity.this).getAdShowPlace() == 2){
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.imgback){
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folders);

        // A non-zero ad place shows an ad on create. Place 0 shows one on each resume instead.
        if (MyApplication.instance.getAdResponse(FolderActivity.this).getAdShowPlace()!=0){
            new AdHelper().loadAds(this);
        }

        backImage = findViewById(R.id.imgback);
        titleText = findViewById(R.id.txttitle);

        recyclerView=findViewById(R.id.recycler_view);
        progressBar=findViewById(R.id.pb);
        // Vertical list with default item animations and the folder spacing decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new FolderSpacingDecoration(FolderActivity.this));

        // Any folderType other than 1 or 2 leaves the title as set in the layout.
        if (FolderTypeConstants.folderType == 1) {
            titleText.setText("Photo Gallery");
        } else if (FolderTypeConstants.folderType == 2) {
            titleText.setText("Video Gallery");
        }



        // On API 23 and above storage permissions are requested at run time and the result goes to
        // FolderPermissionListener; below that they are granted at install, so the gallery loads
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withContext(this).withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(new FolderPermissionListener(FolderActivity.this)).check();
        } else {
            loadGallery();
        }

        backImage.setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the full-screen setting is on, the navigation bar is hidden again on each resume
        // with sticky immersive mode.
        if (MyApplication.instance.getAdResponse(FolderActivity.this).getFullScreenOnOff()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (MyApplication.instance.getAdResponse(FolderActivity.this).getAdShowPlace() == 0) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // finish is deferred to the back ad's close callback, so the activity closes only after
        // that callback runs.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }


    /**
     * Loads image folders in the background and also acts as the adapter's click callback, so taps
     * in the list arrive at onFolderClicked below.
     */
    public final class ImageLoadTask extends AsyncTask<Void, Void, Void> implements FolderClickCallback {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

            // A fresh list is created on the UI thread before the query, so results from an
            // earlier load are not mixed in.
            folders = new ArrayList<FolderInfo>();
            folders.clear();

        }

        @Override
        public final Void doInBackground(Void... voids) {

            try {
                // Reads only the file path and bucket name, newest first by date taken, so the
                // order of folders and of the paths within each follows first appearance in that
                // order. For example, rows (Camera, a), (Screens, b), (Camera, c) give [Camera: a,
                // c] and [Screens: b].
                Cursor cursor = getApplicationContext().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null,
                        null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
                // Throws if a column is missing; that case, like a null cursor, ends in the catch
                // below.
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int matchedIndex = 0;
                while (cursor.moveToNext()) {
                    String absoluteImagePath = cursor.getString(dataColumn);
                    Log.e("LOADDATA : ","Images : string-- "+cursor.getString(bucketColumn));
                    // Searches the folders in order by bucket name; the flag is set false for each
                    // non-matching entry and ends true only when a match breaks out, leaving its
                    // index in matchedIndex.
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).bucketName.equals(cursor.getString(bucketColumn))) {
                            matchedIndex = i;
                            bucketMatched = true;
                            break;
                        } else {
                            bucketMatched = false;
                        }
                    }
                    // A matching folder gets a new list holding its old paths plus this one;
                    // otherwise a new folder with this single path is appended.
                    if (bucketMatched) {
                        ArrayList<String> paths = new ArrayList<String>();
                        paths.addAll(folders.get(matchedIndex).paths);
                        paths.add(absoluteImagePath);
                        folders.get(matchedIndex).paths = paths;
                    } else {
                        ArrayList<String> paths = new ArrayList<String>();
                        paths.add(absoluteImagePath);
                        FolderInfo folder = new FolderInfo();
                        folder.bucketName = cursor.getString(bucketColumn);
                        folder.paths = paths;
                        folders.add(folder);
                    }
                }
                for (int i = 0; i < folders.size(); i++) {
                    for (int j = 0; j < folders.get(i).paths.size(); j++) {
                    }
                }
            } catch (Exception e) {
                Log.e("LOADDATA : ","Images : Exception"+e.toString());
                e.toString();
            }
            return null;
        }


        @Override
        public final void onPostExecute(Void params) {
            super.onPostExecute(params);
            progressBar.setVisibility(View.GONE);
            folderAdapter = new FolderAdapter(FolderActivity.this, folders,ImageLoadTask.this);
            recyclerView.setAdapter(folderAdapter);
        }

        @Override
        public final void onFolderClicked(int position) {
            new InterstitialAdHelper().showInterstitial(FolderActivity.this, new InterstitialAdHelper.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(FolderActivity.this, Folder_PhotoActivity.class);
                    intent.putExtra("photovalue", position);
                    startActivityForResultLogged(FolderActivity.this, intent, 1000);

                }

                // Logs the call before starting the activity; a null intent is ignored.
                public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                    if (intent == null) {
                        return;
                    }
                    activity.startActivityForResult(intent, requestCode);
                }
            });
        }
    }



    /**
     * Same flow as ImageLoadTask, but it reads video entries from MediaStore.
     */
    public final class VideoLoadTask extends AsyncTask<Void, Void, Void> implements FolderClickCallback{

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

            // Replaces the shared list before the query, as the image task does.
            folders = new ArrayList<FolderInfo>();
            folders.clear();
        }

        @Override
        public final Void doInBackground(Void... voids) {

            try {
                // Same grouping as the image query: newest first by date taken, with one folder
                // per bucket name in order of first appearance.
                Cursor cursor = getApplicationContext().getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null,
                        null,
                        MediaStore.Video.Media.DATE_TAKEN + " DESC");
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int matchedIndex = 0;
                while (cursor.moveToNext()) {
                    String absolutePath = cursor.getString(dataColumn);
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).bucketName.equals(cursor.getString(bucketColumn))) {
                            matchedIndex = i;
                            bucketMatched = true;
                            break;
                        } else {
                            bucketMatched = false;
                        }
                    }
                    // Same merge as for images: a known bucket gets a copied list with the new
                    // path added, an unknown one becomes a new folder.
                    if (bucketMatched) {
                        ArrayList<String> paths = new ArrayList<String>();
                        paths.addAll(folders.get(matchedIndex).paths);
                        paths.add(absolutePath);
                        folders.get(matchedIndex).paths = paths;
                    } else {
                        ArrayList<String> paths = new ArrayList<String>();
                        paths.add(absolutePath);
                        FolderInfo folder = new FolderInfo();
                        folder.bucketName = cursor.getString(bucketColumn);
                        folder.paths = paths;
                        folders.add(folder);
                    }
                }
                for (int i = 0; i < folders.size(); i++) {
                    for (int j = 0; j < folders.get(i).paths.size(); j++) {
                    }
                }
            } catch (Exception e) {
                // Failures here are not logged; the task still completes and shows the folders
                // gathered so far.
                e.toString();
            }
            return null;
        }


        @Override
        public final void onPostExecute(Void params) {
            super.onPostExecute(params);
            progressBar.setVisibility(View.GONE);
            // Binds the video folders with this task as the click callback.
            folderAdapter = new FolderAdapter(FolderActivity.this, folders,VideoLoadTask.this);
            recyclerView.setAdapter(folderAdapter);
        }

        @Override
        public final void onFolderClicked(int position) {
            new InterstitialAdHelper().showInterstitial(FolderActivity.this, new InterstitialAdHelper.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(FolderActivity.this, Folder_PhotoActivity.class);
                    intent.putExtra("photovalue", position);
                    startActivityForResultLogged(FolderActivity.this, intent, 1000);

                }

                // Logs the call before starting the activity; a null intent is ignored.
                public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                    if (intent == null) {
                        return;
                    }
                    activity.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

}
