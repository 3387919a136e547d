/*
 * Shows the .jpg files of a status folder in a two-column grid with pull-to-refresh. onCreateView
 * binds the views, turns the spinner on and runs LoadStatusesTask, and each refresh runs another
 * task. The task reads a document tree when UserPrefs holds one, and otherwise the first existing
 * folder in WhatsAppStatusPaths. It replaces statuses with a fresh list, then posts a runnable to
 * rootView that builds a new adapter or shows the empty view. statuses, treeUri and adapter are
 * shared between the background thread and the main thread.
 */
package app.status;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.UserPrefs;
import com.lanmelix.applock.password.Mainutils.WhatsAppStatusPaths;
import com.lanmelix.applock.password.StatusSaver.StatusModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.documentfile.provider.DocumentFile;

public class StatusImagesFragment extends Fragment {

    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Each load replaces this list rather than clearing it, so an adapter keeps the list it was
     * built with.
     */
    public ArrayList<StatusModel> statuses = new ArrayList<>();
    public StatusImagesAdapter adapter;
    public View rootView;
    public String treeUri;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Runs off the main thread; every view change is posted through the root view, since the
     * activity is gone once the screen is left.
     */
    public final class LoadStatusesTask extends AsyncTask<String, String, String> {

        /**
         * params are unused and the result is always "", so all the task's effects come from the
         * runnables it posts.
         */
        @Override public String doInBackground(String... params) {
            // A non-null value selects the document-tree source; UserPrefs is read a second time
            // to fill treeUri.
            if (UserPrefs.getInstance(rootView.getContext()).getUserDetails() != null) {
                treeUri = UserPrefs.getInstance(rootView.getContext()).getUserDetails();
                // An empty string only shows the empty view; the current adapter is left, so
                // earlier tiles stay beneath it.
                if (!"".equals(treeUri)) {
                    DocumentFile[] files = DocumentFile.fromTreeUri(rootView.getContext(), Uri.parse(treeUri)).listFiles();
                    // A fresh list is filled on the background thread; the shown adapter keeps the
                    // old one until the main thread hands the new one to a new adapter.
                    StatusImagesFragment.this.statuses = new ArrayList<>();
                    // An empty tree shows the empty view and drops the previous adapter.
                    if (files.length <= 0) {
                        StatusImagesFragment.this.rootView.post(
                                new ShowEmptyViewLaterRunnable(StatusImagesFragment.this));
                    } else {
                        for (DocumentFile f : files) {
                            String name;
                            // name is assigned inside the constructor call and then used by the
                            // filter; each status holds the URI string, the name and the URI path.
                            StatusModel status =
                                    new StatusModel(f.getUri().toString(), name = f.getName(),
                                            f.getUri().getPath());

                            // The suffix test is case-sensitive, so "a.JPG" and "b.mp4" are both
                            // skipped.
                            if (name.endsWith(".jpg")) {
                                StatusImagesFragment.this.statuses.add(status);
                            }
                        }
                        // This is posted even when nothing matched; the runnable then shows the
                        // empty view.
                        StatusImagesFragment.this.rootView.post(
                                new ShowStatusesAltRunnable(StatusImagesFragment.this));
                    }
                } else {
                    StatusImagesFragment.this.rootView.post(new Runnable() {
                        @Override public void run() {
                            StatusImagesFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                // androidStatusesPath is checked first; if both folders exist, only that one is
                // read.
                File newWAStatus = new File(WhatsAppStatusPaths.androidStatusesPath);
                File oldWAStatus = new File(WhatsAppStatusPaths.statusesPath);

                if (newWAStatus.exists()) {
                    StatusImagesFragment.loadStatuses(StatusImagesFragment.this, newWAStatus);
                } else if (oldWAStatus.exists()) {
                    StatusImagesFragment.loadStatuses(StatusImagesFragment.this, oldWAStatus);
                } else {

                    // With neither folder present, only the empty view is shown and any current
                    // adapter is left in place.
                    StatusImagesFragment.this.rootView.post(new Runnable() {
                        @Override public void run() {
                            StatusImagesFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            return "";
        }

        @Override public void onPreExecute() {
            super.onPreExecute();
        }

        @Override public void onPostExecute(String result) {
            // Posted through the root view, since the activity is gone once the screen is left.
            StatusImagesFragment.this.rootView.post(new Runnable() {
                @Override public void run() {
                    StatusImagesFragment.this.swipeRefresh.setRefreshing(false);
                }
            });
            super.onPostExecute(result);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(  R.layout.fragment_status_images , container, false);


        emptyView = this.rootView.findViewById(  R.id.txtNoStatus);
        swipeRefresh = this.rootView.findViewById(  R.id.swipeRefreshLayout);
        this.recyclerView = this.rootView.findViewById(  R.id.rv_whatsapp_images);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.recyclerView.setNestedScrollingEnabled(false);

        // The spinner is turned on before the first load and is turned off only in onPostExecute.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public final void onRefresh() {
                // AsyncTask.execute queues tasks on one serial executor by default, so repeated
                // pulls run their loads one after another.
                swipeRefresh.setRefreshing(true);
                new LoadStatusesTask().execute();
            }
        });
        new LoadStatusesTask().execute();
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lists statusDir on the calling thread, fills a fresh list, then posts the UI update.
     */
    public static void loadStatuses(StatusImagesFragment fragment, File statusDir) {
        // listFiles returns null when statusDir cannot be listed as a directory; that case joins
        // the empty case below.
        File[] statusFiles = statusDir.listFiles();
        fragment.statuses = new ArrayList<>();
        if (statusFiles == null || statusFiles.length <= 0) {
            fragment.rootView.post(new ShowEmptyViewRunnable(fragment));
            return;
        }
        // File sorts by path name, so tiles follow name order, for example "a.jpg" before "b.jpg";
        // the tree branch keeps the order of its listing.
        Arrays.sort(statusFiles);
        for (File status : statusFiles) {
            // An entity is built for each file, but only names ending in .jpg are added.
            StatusModel entity = new StatusModel( String.valueOf(Uri.fromFile(status)), status.getName(), status.getAbsolutePath());

            if (status.getName().endsWith(".jpg")) {
                fragment.statuses.add(entity);
            }
        }
        // This is posted even when no file matched; the runnable then shows the empty view.
        fragment.rootView.post(new ShowStatusesRunnable(fragment));
    }
}
