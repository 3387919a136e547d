package app.status;

import android.content.Context;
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

/**
 * Lists .jpg statuses from either a saved document tree or a fixed folder, loading in the
 * background and showing them in a two-column grid.
 */
public class StatusImagesFragment extends Fragment {

    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public ArrayList<StatusModel> statuses = new ArrayList<>();
    public StatusImagesAdapter adapter;
    public View rootView;
    public String treeUri;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Runs off the main thread; every view change is posted with runOnUiThread.
     */
    public final class LoadStatusesTask extends AsyncTask<String, String, String> {

        @Override public String doInBackground(String... param) {
            // A saved tree URI selects document-tree listing; without one, the fixed folders are
            // scanned.
            if (UserPrefs.getInstance(getContext()).getUserDetails() != null) {
                treeUri = UserPrefs.getInstance(getContext()).getUserDetails();
                if (!"".equals(treeUri)) {
                    Context context = getContext();
                    // The tree's document id gives the root document whose children are listed.
                    Uri treeUri1 = Uri.parse(treeUri);
                    DocumentFile[] files = DocumentFile.fromTreeUri(context, treeUri1).listFiles();
                    // Cleared on the background thread before refilling; the current adapter holds
                    // this same list.
                    StatusImagesFragment.this.statuses.clear();
                    // An empty tree shows the empty view and drops the previous adapter.
                    if (files.length <= 0) {
                        StatusImagesFragment.this.getActivity().runOnUiThread(
                                new ShowEmptyViewLaterRunnable(StatusImagesFragment.this));
                    } else {
                        for (DocumentFile f : files) {
                            // The model holds the document URI string, the name and the URI path.
                            String name;
                            StatusModel status =
                                    new StatusModel(f.getUri().toString(), name = f.getName(),
                                            f.getUri().getPath());

                            // Only names ending in .jpg, case-sensitive, are kept; other files are
                            // skipped.
                            if (name.endsWith(".jpg")) {
                                StatusImagesFragment.this.statuses.add(status);
                            }
                        }
                        StatusImagesFragment.this.getActivity().runOnUiThread(
                                new ShowStatusesAltRunnable(StatusImagesFragment.this));
                    }
                } else {
                    StatusImagesFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            StatusImagesFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                // The newer folder is preferred; the older one is used only when the newer does
                // not exist.
                File newWAStatus = new File(WhatsAppStatusPaths.androidStatusesPath);
                File oldWAStatus = new File(WhatsAppStatusPaths.statusesPath);

                if (newWAStatus.exists()) {
                    StatusImagesFragment.loadStatuses(StatusImagesFragment.this, newWAStatus);
                } else if (oldWAStatus.exists()) {
                    StatusImagesFragment.loadStatuses(StatusImagesFragment.this, oldWAStatus);
                } else {

                    StatusImagesFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            StatusImagesFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            // The result is unused; onPostExecute only stops the refresh spinner.
            return "";
        }

        @Override public void onPreExecute() {
            super.onPreExecute();
        }

        @Override public void onPostExecute(String s) {
            // Already on the main thread here, so runOnUiThread runs the call at once.
            StatusImagesFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    StatusImagesFragment.this.swipeRefresh.setRefreshing(false);
                }
            });
            super.onPostExecute(s);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(  R.layout.fragment_status_images , container, false);
        Context context = this.rootView.getContext();


        emptyView = (RelativeLayout) this.rootView.findViewById(  com.applock.fingerprint.password.lockapps.R.id.txtNoStatus);
        swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(  com.applock.fingerprint.password.lockapps.R.id.swipeRefreshLayout);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(  R.id.rv_whatsapp_images);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.recyclerView.setNestedScrollingEnabled(false);

        // The spinner shows during the first load; each swipe restarts it and starts a new task.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public final void onRefresh() {
                swipeRefresh.setRefreshing(true);
                new LoadStatusesTask().execute(new String[0]);
            }
        });
        new LoadStatusesTask().execute(new String[0]);
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lists statusDir on the calling thread, refills the shared list, then posts the UI update.
     */
    public static void loadStatuses(StatusImagesFragment fragment, File statusDir) {
        File[] statusFiles = statusDir.listFiles();
        fragment.statuses.clear();
        // listFiles returns null when the directory cannot be read; null and empty both show the
        // empty view.
        if (statusFiles == null || statusFiles.length <= 0) {
            fragment.getActivity().runOnUiThread(new ShowEmptyViewRunnable(fragment));
            return;
        }
        // Sorting by path gives a stable order; the document-tree branch does not sort.
        Arrays.sort(statusFiles);
        for (File status : statusFiles) {
            // The model holds the file URI string, the name and the absolute path.
            StatusModel entity = new StatusModel( String.valueOf(Uri.fromFile(status)), status.getName(), status.getAbsolutePath());

            if (status.getName().endsWith(".jpg")) {
                fragment.statuses.add(entity);
            }
        }
        fragment.getActivity().runOnUiThread(new ShowStatusesRunnable(fragment));
    }
}
