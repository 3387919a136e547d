/*
 * Lists .mp4 status files in a two-column grid and reloads them on pull-to-refresh. onCreateView
 * builds the views and starts a LoadStatusTask. In the background, the task reads either a folder
 * tree URI saved in UserPrefs through DocumentFile or, without one, the first existing of two
 * filesystem folders. It rebuilds statusList and posts a Runnable to rootView that installs a
 * VideoAdapter or shows emptyView on the main thread. rootView, context and the views must be set
 * by onCreateView before a task reads them.
 */
package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.documentfile.provider.DocumentFile;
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

public class StatusVideoFragment extends Fragment {
    public VideoAdapter adapter;
    public Context context;
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Filled from UserPrefs on each load; an empty string means no folder can be listed, and only
     * the empty view is shown.
     */
    public String treeUri;
    /**
     * Written by the background task and read by the posted runnables, which run after the list
     * has been filled.
     */
    public ArrayList<StatusModel> statusList = new ArrayList<>();

    /**
     * Runs on the background thread. It fills a fresh statusList, so an empty or unreadable folder
     * leaves no stale entries and the shown adapter keeps its list until the main thread swaps it.
     */
    public static void loadStatuses(StatusVideoFragment fragment, File statusDir) {
        // listFiles returns null when the path is not a readable directory, and this is handled
        // like an empty folder.
        File[] statusFiles = statusDir.listFiles();
        fragment.statusList = new ArrayList<>();
        if (statusFiles == null || statusFiles.length <= 0) {
            fragment.rootView.post(new ShowEmptyRunnable(fragment));
            return;
        }
        // File compares by pathname, so entries appear in lexicographic name order.
        Arrays.sort(statusFiles);
        for (File statusFile : statusFiles) {
            String name;
            StatusModel statusModel = new StatusModel(Uri.fromFile(statusFile).toString(), name = statusFile.getName(), statusFile.getAbsolutePath());
            // The check is case-sensitive, so ".MP4" files are skipped.
            if (name.endsWith(".mp4")) {
                fragment.statusList.add(statusModel);
            }
        }
        fragment.rootView.post(new ShowListRunnable(fragment));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_status_video, container, false);
        this.context = this.rootView.getContext();
        this.emptyView = this.rootView.findViewById(R.id.txtNoStatus);
        this.recyclerView = this.rootView.findViewById(R.id.rv_whatsapp_video);
        this.recyclerView.setHasFixedSize(true);
        // Two columns; setHasFixedSize above means item changes do not resize the RecyclerView
        // itself.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.swipeRefresh = this.rootView.findViewById(R.id.swipeRefreshLayout);
        // The spinner starts on before the first load and is stopped only in onPostExecute.
        this.swipeRefresh.setRefreshing(true);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                StatusVideoFragment.this.swipeRefresh.setRefreshing(true);
                // Each pull starts a new task. execute() queues tasks one after another, and each
                // fills a fresh statusList.
                new LoadStatusTask().execute();
            }
        });
        new LoadStatusTask().execute();
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final class LoadStatusTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Always returned unchanged; the results reach the UI through the fields and posted
            // runnables, not through this value.
            String result = "";
            // A saved tree URI means the statuses folder is read through the document provider.
            if (UserPrefs.getInstance(context).getUserDetails() != null) {
                treeUri = UserPrefs.getInstance(context).getUserDetails();
                if (!"".equals(treeUri)) {
                    // Unlike the filesystem path, this listing is not sorted, so entries appear in
                    // the provider's order.
                    DocumentFile[] documentFiles = DocumentFile.fromTreeUri(context, Uri.parse(treeUri)).listFiles();
                    statusList = new ArrayList<>();
                    if (documentFiles.length > 0) {
                        for (DocumentFile documentFile : documentFiles) {
                            String name;
                            StatusModel statusModel = new StatusModel(documentFile.getUri().toString(), name = documentFile.getName(), documentFile.getUri().getPath());
                            if (name.endsWith(".mp4")) {
                                statusList.add(statusModel);
                            }
                        }
                    }
                    // UpdateListRunnable shows the empty view when the listing is empty or no entry
                    // ends in .mp4.
                    rootView.post(new UpdateListRunnable(StatusVideoFragment.this));
                } else {
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                // The first folder is tried first, and the second is used only when the first does
                // not exist.
                File newStatusDir = new File(WhatsAppStatusPaths.androidStatusesPath);
                File oldStatusDir = new File(WhatsAppStatusPaths.statusesPath);
                if (newStatusDir.exists()) {
                    StatusVideoFragment.loadStatuses(StatusVideoFragment.this, newStatusDir);
                } else if (oldStatusDir.exists()) {
                    StatusVideoFragment.loadStatuses(StatusVideoFragment.this, oldStatusDir);
                } else {
                    // Neither folder exists: statusList and the current adapter are left
                    // untouched, and only emptyView is shown.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            StatusVideoFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // doInBackground posted its list update first, so on the main queue this spinner stop
            // runs after the content has changed.
            StatusVideoFragment.this.rootView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted through the root view, since the activity is gone once the screen
                    // is left. It stops the spinner on every path.
                    StatusVideoFragment.this.swipeRefresh.setRefreshing(false);
                }
            });
            super.onPostExecute(result);
        }
    }
}
