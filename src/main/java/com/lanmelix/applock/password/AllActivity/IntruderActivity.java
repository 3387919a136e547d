/*
 * Lists the pictures from the APpPrivate table in a three-column grid and deletes the selected
 * ones. loadImages builds a fresh adapter each time, so after a delete the grid is rebuilt from
 * the table. handleSelectedImages snapshots selectedImages and starts ProgressTask. ProgressTask
 * removes each file and its table row in the background, posts a progress update after each one
 * and hands the removed paths to the media scanner before reloading.
 */
package com.lanmelix.applock.password.AllActivity;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Pojo.APpPrivate;
import com.lanmelix.applock.password.Pojo.ImagePojo;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.IntruderImageAdapter;
import applock.listeners.IntruderImagesListener;
import applock.listeners.IntruderSelectListener;
import applock.listeners.MediaScanListener;

/**
 * Intruder pictures taken on the lock screen, newest first. Selected pictures are deleted with a
 * progress count.
 */
public class IntruderActivity extends AppCompatActivity {
    /**
     * Set to the number of removed paths just before the media scan starts.
     */
    public static int scanCount;
    /**
     * Counts pictures removed by the running task; it also indexes the paths array, so it must be
     * 0 when the task starts.
     */
    public int processedCount;
    /**
     * The list the delete task walks, copied from selectedImages so later changes to that list do
     * not alter it.
     */
    public List<ImagePojo> itemList = new ArrayList<>();
    public ArrayList<ImagePojo> selectedImages = new ArrayList<>();
    public Binding binding = new Binding();

    public static final class Binding {
        public ProgressBar progressBar;
        public TextView progressText;
        public ImageView actionIcon;
        public RecyclerView recyclerView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        binding.progressBar = findViewById(R.id.progress_bar);
        binding.progressText = findViewById(R.id.progress_text);
        binding.actionIcon = findViewById(R.id.img_delete);
        binding.recyclerView = findViewById(R.id.recycler_intruders);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.actionIcon.setOnClickListener(new IntruderSelectListener(this));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadImages();
    }

    public final void loadImages() {
        ArrayList<ImagePojo> images = new ArrayList<>();
        for (APpPrivate picture : LitePal.findAll(APpPrivate.class)) {
            // Inserting at index 0 reverses the table order, putting the last stored picture
            // first.
            images.add(0, new ImagePojo(picture.getPicPath()));
        }
        IntruderImagesListener listener = new IntruderImagesListener(this);
        binding.recyclerView.setAdapter(new IntruderImageAdapter(images, listener));
        // Reports an empty selection once before any tap, the same call the adapter makes after
        // each tap.
        listener.onImagesLoaded(new ArrayList<ImagePojo>());
    }

    public final void handleSelectedImages(View view) {
        itemList = new ArrayList<>(selectedImages);
        processedCount = 0;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressText.setVisibility(View.VISIBLE);
        // Runs on the thread pool rather than the serial default executor, so it does not queue
        // behind other AsyncTasks.
        new ProgressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final class ProgressTask extends AsyncTask<Void, Void, String[]> {
        public final IntruderActivity activity = IntruderActivity.this;

        @Override
        protected String[] doInBackground(Void... voids) {
            String[] paths = new String[itemList.size()];
            for (ImagePojo image : itemList) {
                new File(image.getPath()).delete();
                LitePal.deleteAll(APpPrivate.class, "picPath = ?", image.getPath());
                // With three selected pictures, paths fills indexes 0, 1 and 2 and processedCount
                // ends at 3.
                paths[processedCount] = image.getPath();
                processedCount++;
                runOnUiThread(new IntruderProgressUpdater(this));
            }
            return paths;
        }

        @Override
        protected void onPostExecute(String[] paths) {
            scanCount = paths.length;
            MediaScannerConnection.scanFile(activity, paths, null, new MediaScanListener());
            binding.progressBar.setVisibility(View.GONE);
            binding.progressText.setVisibility(View.GONE);
            // Reloading builds a new adapter from the table, so deleted pictures drop out of the
            // grid.
            loadImages();
        }
    }
}
