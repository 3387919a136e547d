/*
 * Tests, under Robolectric, the status screens from the folder grant to saving and sharing.
 * StorageProvider serves both the storage documents authority and the media authority from the
 * test's external storage. setUp seeds a statuses folder with two JPEGs and one mp4, and grant()
 * opens StatusSaverActivity and answers its folder picker. From there the tests check which
 * folders are accepted and remembered, how the image and video fragments list and refresh, that
 * destroying the activity mid-listing does not crash, and how the viewers save, share, repost and
 * play. The saved-files checks use SavedActivity.statusDir, which setUp points into the test's
 * storage. The helpers fragment(), tap() and share() find a shown fragment, tap a bound row, and
 * read the send intent out of a chooser.
 */
package com.lanmelix.applock.password.StatusSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.status.StatusImagesFragment;
import app.status.StatusVideoFragment;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.UserPrefs;
import com.lanmelix.applock.password.TestConfigs;
import com.nambimobile.widgets.efab.FabOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverActivityTest {

    /**
     * setUp registers StorageProvider under this authority, so the tree URIs that treeUri builds
     * resolve to it.
     */
    static final String STORAGE = "com.android.externalstorage.documents";

    Application app;
    File external;

    /** The device's storage documents and media providers, over the test's external storage. */
    public static class StorageProvider extends ContentProvider {
        /** Runs while a folder's children are listed. */
        static Runnable onList;

        /**
         * Media URIs carry their path in a path query parameter, which insert sets. Document ids
         * are split at the first colon, so "primary:WhatsApp/Media/.Statuses/a.jpg" gives
         * "WhatsApp/Media/.Statuses/a.jpg". Both kinds resolve under the external storage
         * directory.
         */
        static File file(Uri uri) {
            String path = "media".equals(uri.getAuthority()) ? uri.getQueryParameter("path")
                    : DocumentsContract.getDocumentId(uri).split(":", 2)[1];
            return new File(Environment.getExternalStorageDirectory(), path);
        }

        @Override public boolean onCreate() { return true; }

        /**
         * Each row holds one value, and MatrixCursor.addRow throws IllegalArgumentException when
         * the value count differs from the column count, so callers must ask for exactly one
         * column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Child-document URIs end in /children; any other URI is answered as a single
            // document.
            if (uri.getPath().endsWith("/children")) {
                // The hook runs before the folder is read, so a test can act while the app is in
                // the middle of a query.
                if (onList != null) onList.run();
                String[] names = file(uri).list();
                // Sorting fixes the order, so a.jpg comes before b.jpg; the first test relies on
                // that order for its first row.
                Arrays.sort(names);
                // Each child id is the folder's document id plus "/" and the name, for example
                // "primary:WhatsApp/Media/.Statuses/a.jpg". The app can then query it again
                // through file().
                for (String name : names) cursor.addRow(new Object[]{DocumentsContract.getDocumentId(uri) + "/" + name});
            } else {
                cursor.addRow(new Object[]{file(uri).getName()});
            }
            return cursor;
        }

        /**
         * Nothing is written here. A RELATIVE_PATH of "DCIM/X" and a DISPLAY_NAME of "a.png" give
         * a URI with path=DCIM/X/a.png, and the file only appears once openFile opens it for
         * writing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            return uri.buildUpon().appendQueryParameter("path", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).build();
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Parent folders are created first so that a write to a fresh media path under a
                // missing folder succeeds. An IOException from opening is rethrown as
                // IllegalStateException.
                file(uri).getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * These three do nothing: there is no MIME type, and delete and update report zero rows
         * and leave every file alone.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots for the process, and each test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The default ad config is stored before any activity is built, since the screens read it
        // from preferences.
        TestConfigs.store(app);
        // AsyncTasks run inline on the calling thread, so the status lists are loaded before
        // grant() returns. The refresh test swaps this for a real background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One provider class serves both authorities; file() tells them apart by whether the
        // authority is media.
        Robolectric.buildContentProvider(StorageProvider.class).create(STORAGE);
        Robolectric.buildContentProvider(StorageProvider.class).create(MediaStore.AUTHORITY);
        // The package manager now knows the messenger package, which the repost intent is aimed
        // at.
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(messenger);
        external = Environment.getExternalStorageDirectory();
        // Seeds two small valid JPEGs and an mp4 of 64 zero bytes into the statuses folder the app
        // asks for.
        File statuses = new File(external, "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        writeImage(new File(statuses, "a.jpg"));
        writeImage(new File(statuses, "b.jpg"));
        writeBytes(new File(statuses, "c.mp4"));
        // statusDir is static, so every setUp resets it into this test's own storage.
        SavedActivity.statusDir = new File(external, "DCIM/StatusDownloaderNew");
    }

    @After
    public void tearDown() {
        // onList is static, so clearing it stops a leftover hook from firing in the next test.
        StorageProvider.onList = null;
        TestConfigs.reset();
    }

    static void writeImage(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is an 8 by 8 bitmap encoded as a real JPEG, so image decoding in the
            // viewers succeeds.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static void writeBytes(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Sixty-four zero bytes are enough for listing, sharing and the VideoView shadow,
            // which never decodes media.
            out.write(new byte[64]);
        }
    }

    static Uri treeUri(String path) {
        // The document id is "primary:" plus the path, so treeUri("Download") names
        // primary:Download.
        return DocumentsContract.buildTreeDocumentUri(STORAGE, "primary:" + path);
    }

    /** Opens the screen and answers its folder picker with the given tree, as the picker would. */
    StatusSaverActivity grant(Uri tree) {
        // A primary emulated volume rooted at the test's external storage is registered before the
        // activity is built.
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        ((ShadowStorageManager) Shadow.extract(storage)).addStorageVolume(new StorageVolumeBuilder(
                "emulated", external, "Internal", UserHandle.getUserHandleForUid(0), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build());
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // The grant layout must show, because no accepted tree is stored yet; after a refused pick
        // it must show again.
        assertEquals(View.VISIBLE, activity.allowPermissionLayout.getVisibility());
        activity.allowPermissionLayout.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The result carries the read and persistable grant flags that a real tree picker sets,
        // and goes through the activity's result handling.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first attached fragment of the type, or fails the test when none is attached.
     */
    static <T extends Fragment> T fragment(StatusSaverActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " not shown");
    }

    /** Binds the row at the position and taps the view the adapter listens on. */
    static Intent tap(Activity activity, RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is used. Binding runs the adapter's onBind so its click listeners are
        // attached, even though the holder is never attached to the list. The return is null when
        // the click started nothing.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void grantedStatusesFolderListsImagesAndVideos() {
        StatusSaverActivity activity = grant(treeUri("WhatsApp/Media/.Statuses"));
        assertEquals(View.GONE, activity.allowPermissionLayout.getVisibility());
        // The accepted tree URI is saved as a string, so a later screen can list the folder
        // without asking again.
        assertEquals(treeUri("WhatsApp/Media/.Statuses").toString(), UserPrefs.getInstance(app).getUserDetails());

        StatusImagesFragment images = fragment(activity, StatusImagesFragment.class);
        // Only the two JPEGs are counted as images; c.mp4 goes to the video fragment.
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        assertEquals("a.jpg", images.statuses.get(0).fileName);
        StatusVideoFragment videos = fragment(activity, StatusVideoFragment.class);
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());

        // Tapping the thumbnail of video row 0 must open the full video screen, with the status
        // path in the file extra.
        Intent play = tap(activity, videos.recyclerView, 0, R.id.whatsapp_video_thumb);
        assertEquals(SavedFullVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(videos.statusList.get(0).filePath, play.getStringExtra("file"));
        // Sharing from that screen sends the same path parsed as a URI, the document URI rather
        // than a FileProvider one.
        assertEquals(Uri.parse(play.getStringExtra("file")), share(Robolectric.buildActivity(SavedFullVideoActivity.class, play).setup().get()));
    }

    @Test
    public void anEmptiedStatusesFolderShowsTheEmptyViewOnRefresh() throws InterruptedException {
        StatusSaverActivity activity = grant(treeUri("WhatsApp/Media/.Statuses"));
        // The folder is emptied after the first listing, so the refresh finds nothing.
        for (File status : new File(external, "WhatsApp/Media/.Statuses").listFiles()) status.delete();
        // The refresh lists on a background thread, as the app's does.
        ExecutorService lister = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(lister);
        StatusImagesFragment images = fragment(activity, StatusImagesFragment.class);
        images.new LoadStatusesTask().execute();
        StatusVideoFragment videos = fragment(activity, StatusVideoFragment.class);
        videos.new LoadStatusTask().execute();
        // shutdown lets both queued listings finish; awaitTermination fails the test if they take
        // more than ten seconds.
        lister.shutdown();
        assertTrue(lister.awaitTermination(10, TimeUnit.SECONDS));
        // The shown grids keep their rows until the main thread takes the new lists.
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        // Idling delivers both posted results. With zero files, each fragment shows its empty view
        // and drops its adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, images.emptyView.getVisibility());
        assertNull(images.recyclerView.getAdapter());
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());
        assertNull(videos.recyclerView.getAdapter());
    }

    @Test
    public void leavingWhileTheStatusesAreListedDoesNotCrash() {
        // The first grant stores the tree, so the screen built next finds it already granted.
        grant(treeUri("WhatsApp/Media/.Statuses"));
        ActivityController<StatusSaverActivity> screen = Robolectric.buildActivity(StatusSaverActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        StatusImagesFragment images = fragment(screen.get(), StatusImagesFragment.class);
        StatusVideoFragment videos = fragment(screen.get(), StatusVideoFragment.class);
        // The hook clears itself first, so only the first listing tears the screen down and the
        // second listing runs against a destroyed activity.
        StorageProvider.onList = () -> {
            StorageProvider.onList = null;
            screen.pause().stop().destroy();
        };
        images.new LoadStatusesTask().execute();
        videos.new LoadStatusTask().execute();
        // The results arrive after destroy. The fragments are detached, so getActivity is null,
        // and reaching the asserts shows that the late results did not throw.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(images.getActivity());
        assertNull(videos.getActivity());
    }

    @Test
    public void aFolderThatIsNotStatusesIsRefused() {
        // Download is not the statuses folder, so the pick is refused with a toast, the grant
        // layout stays, and the stored value stays empty.
        StatusSaverActivity activity = grant(treeUri("Download"));
        assertEquals("Wrong Path Selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.allowPermissionLayout.getVisibility());
        assertEquals("", UserPrefs.getInstance(app).getUserDetails());
    }

    @Test
    public void aWrongPickOffersTheGrantAgainOnTheNextOpen() {
        // The refused pick is not stored, so the second grant finds the layout showing again and
        // is accepted.
        grant(treeUri("Download"));
        StatusSaverActivity activity = grant(treeUri("WhatsApp/Media/.Statuses"));
        assertEquals(View.GONE, activity.allowPermissionLayout.getVisibility());
    }

    ViewFullImageActivity openFirstImage() {
        StatusSaverActivity activity = grant(treeUri("WhatsApp/Media/.Statuses"));
        StatusImagesFragment images = fragment(activity, StatusImagesFragment.class);
        // The first image row opens the full image viewer, and its intent is passed on to build
        // that viewer.
        Intent view = tap(activity, images.recyclerView, 0, R.id.whatsapp_status_image);
        return Robolectric.buildActivity(ViewFullImageActivity.class, view).setup().get();
    }

    @Test
    public void savedImageIsAPngInTheSavedList() {
        ViewFullImageActivity viewer = openFirstImage();
        viewer.saveFab.performClick();
        assertEquals("Image Saved Successfully!", ShadowToast.getTextOfLatestToast());
        // The save option turns disabled after one save.
        assertFalse(((FabOption) viewer.findViewById(R.id.fab_save)).isEnabled());
        File[] saved = new File(external, "DCIM/StatusDownloaderNew").listFiles();
        assertEquals(1, saved.length);
        // The source is a JPEG, yet the saved copy ends in .png and is not empty.
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(saved[0].length() > 0);

        SavedActivity list = Robolectric.buildActivity(SavedActivity.class).setup().get();
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        Intent open = tap(list, list.recyclerView, 0, R.id.whatsapp_status_image);
        assertEquals(SavedFullImageActivity.class.getName(), open.getComponent().getClassName());
        // The saved list passes the absolute file path in the file extra.
        assertEquals(saved[0].getAbsolutePath(), open.getStringExtra("file"));
    }

    /** Taps share and returns the stream sent, checking that a receiver is granted to read it. */
    static Uri share(Activity viewer) {
        viewer.findViewById(R.id.fab_share).performClick();
        // The started activity is a chooser; the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareAndRepostSendTheStatusFile() throws IOException {
        ViewFullImageActivity viewer = openFirstImage();
        Uri stream = share(viewer);
        // The status viewer shares its own filePath parsed as a URI, and opening that URI through
        // the content resolver reaches StorageProvider.openFile.
        assertEquals(Uri.parse(viewer.statusModel.filePath), stream);
        app.getContentResolver().openInputStream(stream).close();
        viewer.findViewById(R.id.fab_repost).performClick();
        // Repost wraps a send intent aimed at the messenger package, carrying the same stream.
        Intent repost = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(stream, repost.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Saves a file under the name, taps it in the saved list and opens the viewer it asks for. */
    <T extends Activity> T openSaved(String name, Class<T> viewer) throws IOException {
        // The saved folder may not exist yet in a fresh test.
        SavedActivity.statusDir.mkdirs();
        // The content is always JPEG data. The viewer chosen must follow the name, as f.mp4 is
        // asserted to open SavedFullVideoActivity.
        writeImage(new File(SavedActivity.statusDir, name));
        SavedActivity list = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Intent open = tap(list, list.recyclerView, 0, R.id.whatsapp_status_image);
        assertEquals(viewer.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(viewer, open).setup().get();
    }

    @Test
    public void savedImageIsSharedThroughTheFileProvider() throws IOException {
        Uri stream = share(openSaved("e.jpg", SavedFullImageActivity.class));
        // Saved files go out through the app's FileProvider. Its root cache is cleared in setUp
        // because each test's external storage differs.
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        app.getContentResolver().openInputStream(stream).close();
    }

    @Test
    public void savedVideoIsSharedThroughTheFileProvider() throws IOException {
        Uri stream = share(openSaved("f.mp4", SavedFullVideoActivity.class));
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        app.getContentResolver().openInputStream(stream).close();
    }

    @Test
    public void savedVideoPlays() throws IOException {
        SavedActivity.statusDir.mkdirs();
        writeBytes(new File(SavedActivity.statusDir, "d.mp4"));
        SavedActivity list = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Intent open = tap(list, list.recyclerView, 0, R.id.whatsapp_status_image);
        assertEquals(SavedFullVideoActivity.class.getName(), open.getComponent().getClassName());
        SavedFullVideoActivity player = Robolectric.buildActivity(SavedFullVideoActivity.class, open).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_full));
        // The shadow never prepares real media, so the test fires the activity's prepared listener
        // itself and then expects playback started.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
