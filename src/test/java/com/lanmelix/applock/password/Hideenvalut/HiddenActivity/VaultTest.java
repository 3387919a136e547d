/*
 * Robolectric tests drive the vault's hide, unhide, preview and floating-video screens end to end,
 * against a fake gallery provider registered under the "media" authority. setUp stores a config,
 * grants storage permissions, makes AsyncTasks run inline and clears the static state held by
 * FolderTypeConstants and GalleryProvider, so each test starts with an empty gallery and no
 * pending selection. Tests move from screen to screen through next(), which takes the intent the
 * app last started, checks its target and builds that activity from it. After each action,
 * ShadowLooper.idleMainLooper() runs so that posted work finishes before the asserts. Gallery
 * originals are written under DCIM/Camera, and hidden files under the dot-prefixed .files folder.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.google.android.exoplayer2.Player;
import com.lanmelix.applock.password.Hideenvalut.HiddenServices.FloatingVideo_service;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import constants.FolderTypeConstants;
import model.FolderInfo;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /** The phone's gallery: an images and a video table, queried with MediaStore's SQL. */
    public static final class GalleryProvider extends ContentProvider {
        /** Set: the rows are another app's, so deleting one by its URI needs the user's consent. */
        static boolean othersMedia;
        /** The paths whose delete the user was asked to consent to, in order. */
        static final List<String> consentAsked = new ArrayList<>();
        /**
         * Created in onCreate and used by every other method; it holds both tables for as long as
         * the provider instance lives.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database, so the gallery exists only for this
            // provider instance and starts empty.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                // Both tables use the same MediaStore column names; any column that galleryFile
                // does not fill stays NULL.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, datetaken INTEGER,"
                        + " _display_name TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER)");
            }
            return true;
        }

        private static String table(Uri uri) {
            // The table is chosen from the URI path: a path containing "/video/" goes to video,
            // and any other path, including an image row URI, goes to images.
            return uri.getPath().contains("/video/") ? "video" : "images";
        }

        /** A row's own URI ends in its id. */
        private static boolean isRow(Uri uri) {
            // For example, ".../images/media/7" ends in "7" and is a row, while ".../images/media"
            // ends in "media" and is the whole collection.
            return uri.getLastPathSegment().matches("\\d+");
        }

        private static String where(Uri uri, String selection) {
            // A row URI such as ".../media/7" gives "_id=7" and drops the caller's selection; a
            // collection URI keeps the selection as given.
            return isRow(uri) ? "_id=" + uri.getLastPathSegment() : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
        }

        /** MediaStore.createDeleteRequest: notes the row's path and hands back the consent prompt. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The row URI is read from the first item of the ClipData under "clip_data". Only that
            // item is read, so each call records exactly one path.
            Uri row = extras.getParcelable("clip_data", ClipData.class).getItemAt(0).getUri();
            // The row must still exist, because its _data column is what gets recorded in
            // consentAsked.
            try (Cursor cursor = query(row, new String[]{"_data"}, null, null, null)) {
                cursor.moveToFirst();
                consentAsked.add(cursor.getString(0));
            }
            Bundle result = new Bundle();
            // The prompt comes back under "result" as an immutable PendingIntent. The screen
            // answers it through onActivityResult, which grantDelete calls with request code 100.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new rowid, so the caller gets the row's own URI, for example
            // ".../images/media/1" for the first insert into an empty table.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // With othersMedia set, deleting a single row by its URI throws SecurityException, as
            // it does for media another app owns. A delete by selection on the collection URI
            // still succeeds, and grantDelete relies on that.
            if (othersMedia && isRow(uri)) {
                throw new SecurityException(uri + " is another app's");
            }
            return db.delete(table(uri), where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private Application app;
    private File dcim;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The config stored here is undone by TestConfigs.reset() in tearDown.
        TestConfigs.store(app);
        // The storage permissions are granted up front, so the screens' permission checks pass
        // without a prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every AsyncTask runs on the calling thread. Background work started by a click has
        // therefore finished by the time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaStore content URIs use the "media" authority, so the app's queries, inserts and
        // deletes on them reach GalleryProvider.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        dcim = new File(MyApplication.getDcimPath());
        // These statics outlive a single test, so they are reset here: no picker selection, no
        // refresh flag, gallery rows owned by the app, and no consent prompts recorded.
        FolderTypeConstants.selectedPaths = null;
        FolderTypeConstants.needsRefresh = false;
        GalleryProvider.othersMedia = false;
        GalleryProvider.consentAsked.clear();
    }

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void hidePicturesFromAGalleryFolder() throws IOException {
        Vault_HomeActivity home = Robolectric.buildActivity(Vault_HomeActivity.class).setup().get();
        // The image button on the home screen leads to the photo vault list, which hideTwo then
        // drives.
        home.findViewById(R.id.rlvImage).performClick();
        List<String> hidden = hideTwo(next(HidePhotos_Activity.class), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg");

        // After the hide, the picker starts the vault list again. Its items must be the two hidden
        // files, in the order hideTwo returns them.
        HidePhotos_Activity vault = next(HidePhotos_Activity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(hidden, paths(vault.photoAdapter.items));
    }

    @Test
    public void hideVideosFromAGalleryFolder() throws IOException {
        // For videos the test starts directly on HideVideo_Activity and skips the home screen.
        List<String> hidden = hideTwo(Robolectric.buildActivity(HideVideo_Activity.class).setup().get(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4");

        HideVideo_Activity vault = next(HideVideo_Activity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(hidden, paths(vault.adapter.items));
    }

    @Test
    public void doneWithNothingSelectedIsRefused() throws IOException {
        File photo = galleryFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg");
        Folder_PhotoActivity picker = photoPicker(photo);

        // Pressing done with no thumbnail selected must show a toast, start no screen and leave
        // the original in place.
        picker.findViewById(R.id.imgdone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(photo.exists());
    }

    /** The photo picker on a "Camera" folder of these files, as the folder list opens it. */
    private static Folder_PhotoActivity photoPicker(File... photos) {
        // This sets the static state the folder list leaves for Folder_PhotoActivity: the folder
        // type and a folder list whose position 0 is Camera with these paths.
        FolderTypeConstants.folderType = 1;
        FolderInfo folder = new FolderInfo();
        folder.bucketName = "Camera";
        folder.paths = new ArrayList<>();
        for (File photo : photos) {
            folder.paths.add(photo.getPath());
        }
        FolderActivity.folders = new ArrayList<>(List.of(folder));
        return Robolectric.buildActivity(Folder_PhotoActivity.class).setup().get();
    }

    @Test
    public void aNameTakenInTheVaultOrInThePublicFolderIsKept() throws IOException {
        // A 3000-byte a.jpg already sits in the vault. Hiding a 2048-byte a.jpg must keep it and
        // save the new file as 1_a.jpg, and the sizes tell the two apart.
        File earlier = hiddenFile("a.jpg", new byte[3000]);
        Folder_PhotoActivity picker = photoPicker(galleryFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg"));
        ((GridView) picker.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.imageButton1).performLongClick();
        picker.findViewById(R.id.imgdone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3000, earlier.length());
        assertEquals(2048, new File(earlier.getParent(), "1_a.jpg").length());

        // A 4000-byte a.jpg already sits in the public unhide folder. Unhiding the 3000-byte vault
        // a.jpg must keep it and write 1_a.jpg beside it.
        File unhiddenEarlier = new File(dcim, "Calculator Lock/a.jpg");
        unhiddenEarlier.getParentFile().mkdirs();
        Files.write(unhiddenEarlier.toPath(), new byte[4000]);
        HidePhotos_Activity vault = next(HidePhotos_Activity.class);
        ShadowLooper.idleMainLooper();
        // The thumbnail is found by path, so the test does not depend on the list's sort order.
        thumbnail(vault, paths(vault.photoAdapter.items).indexOf(earlier.getPath())).performLongClick();
        vault.findViewById(R.id.ivunlock).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4000, unhiddenEarlier.length());
        assertEquals(3000, new File(dcim, "Calculator Lock/1_a.jpg").length());
    }

    @Test
    public void anOriginalWithoutAGalleryRowIsLeftAlone() throws IOException {
        // Each vault screen is opened as after a hide whose original has no gallery row. The
        // original must survive, and neither table may gain a row.
        for (Class<? extends Activity> screen : List.of(HidePhotos_Activity.class, HideVideo_Activity.class)) {
            File original = new File(dcim, "Camera/" + screen.getSimpleName());
            original.getParentFile().mkdirs();
            Files.write(original.toPath(), new byte[2048]);
            listAfterHide(screen, original);
            assertTrue(original.exists());
            assertEquals(0, app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount()
                    + app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        }
    }

    @Test
    public void theUserIsAskedToDeleteOneOriginalAtATime() throws IOException {
        // Rows now belong to another app, so a delete by row URI throws, and each screen has to
        // ask the user's consent.
        GalleryProvider.othersMedia = true;
        deleteWithConsent(HidePhotos_Activity.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg");
        // The recorded prompts are cleared between the two screens, so the video run starts
        // counting from zero.
        GalleryProvider.consentAsked.clear();
        deleteWithConsent(HideVideo_Activity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4");
    }

    /**
     * Consent is asked for one original at a time: only the first before any answer, the second
     * once the first is granted, and none after the second. Once both are handled, the pending
     * selection is empty.
     */
    private void deleteWithConsent(Class<? extends Activity> screen, Uri table, String extension) throws IOException {
        File first = galleryFile(table, "a" + extension);
        File second = galleryFile(table, "b" + extension);
        Activity vault = listAfterHide(screen, first, second);
        assertEquals(List.of(first.getPath()), GalleryProvider.consentAsked);

        grantDelete(vault, table, first);
        assertEquals(List.of(first.getPath(), second.getPath()), GalleryProvider.consentAsked);
        grantDelete(vault, table, second);
        assertEquals(2, GalleryProvider.consentAsked.size());
        assertTrue(FolderTypeConstants.selectedPaths.isEmpty());
    }

    /** The user allows the delete: the system removes the row and its file, and answers the screen. */
    private void grantDelete(Activity vault, Uri table, File original) {
        // This deletes by _data selection on the collection URI, which GalleryProvider allows even
        // when othersMedia is set.
        app.getContentResolver().delete(table, "_data=?", new String[]{original.getPath()});
        assertTrue(original.delete());
        // Request code 100 with RESULT_OK tells the screen the delete was allowed. The screen then
        // moves to the next path in selectedPaths.
        Shadows.shadowOf(vault).callOnActivityResult(100, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** Opens a vault list as the picker does after a hide that left these originals in place. */
    private static Activity listAfterHide(Class<? extends Activity> screen, File... originals) {
        // The list screen reads the selected originals and the refresh flag on start. The
        // clear-top flag matches how the picker reopens it.
        FolderTypeConstants.selectedPaths = new ArrayList<>();
        for (File original : originals) {
            FolderTypeConstants.selectedPaths.add(original.getPath());
        }
        FolderTypeConstants.needsRefresh = true;
        Activity vault = Robolectric.buildActivity(screen, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        ShadowLooper.idleMainLooper();
        return vault;
    }

    @Test
    public void unhideMovesTheSelectedPhotoBackToTheGallery() throws IOException {
        File first = hiddenFile("a.jpg", new byte[2048]);
        File second = hiddenFile("b.jpg", new byte[2048]);
        HidePhotos_Activity vault = Robolectric.buildActivity(HidePhotos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The first file is selected by its path, then the unlock button unhides the selection.
        thumbnail(vault, paths(vault.photoAdapter.items).indexOf(first.getPath())).performLongClick();
        vault.findViewById(R.id.ivunlock).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Photo Unhide Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dcim, "Calculator Lock/a.jpg").exists());
        assertFalse(first.exists());
        // The unhidden file leaves both the vault folder and the adapter, so only the second photo
        // remains listed.
        assertEquals(List.of(second.getPath()), paths(vault.photoAdapter.items));
    }

    @Test
    public void anUpperCasePhotoIsListedAndUnhides() throws IOException {
        // The extension is upper case, so listing and unhiding must match extensions without
        // regard to case.
        File photo = hiddenFile("A.JPG", new byte[2048]);
        HidePhotos_Activity vault = Robolectric.buildActivity(HidePhotos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(photo.getPath()), paths(vault.photoAdapter.items));
        unhideFirst(vault);
        assertTrue(new File(dcim, "Calculator Lock/A.JPG").exists());
    }

    @Test
    public void anUpperCaseVideoIsListedAndUnhides() throws IOException {
        // The same holds for video: an upper-case .MP4 must be listed and unhidden.
        File clip = hiddenFile("B.MP4", new byte[2048]);
        HideVideo_Activity vault = Robolectric.buildActivity(HideVideo_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(clip.getPath()), paths(vault.adapter.items));
        unhideFirst(vault);
        assertTrue(new File(dcim, "Calculator Lock/B.MP4").exists());
    }

    private static void unhideFirst(Activity vault) {
        // A long click selects the first thumbnail, and the unlock button unhides everything
        // selected.
        thumbnail(vault, 0).performLongClick();
        vault.findViewById(R.id.ivunlock).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappingAHiddenPhotoOpensItsPreview() throws IOException {
        File photo = hiddenFile("a.jpg", new byte[2048]);
        HidePhotos_Activity vault = Robolectric.buildActivity(HidePhotos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // A plain tap, as opposed to a long click, opens the preview with the tapped file's path.
        thumbnail(vault, 0).performClick();
        assertEquals(photo.getPath(), next(PhotoPriviewActivity.class).photoPath);
    }

    @Test
    public void aHiddenVideoPlaysAndFloats() throws IOException {
        // The clip holds the WAV bytes from wav(), which the player can prepare, so its state
        // moves off IDLE. The .mp4 name only makes the video list pick it up.
        File clip = hiddenFile("clip.mp4", wav());
        HideVideo_Activity vault = Robolectric.buildActivity(HideVideo_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        thumbnail(vault, 0).performClick();

        VideoPlayerActivity screen = next(VideoPlayerActivity.class);
        assertTrue(screen.player.getPlayWhenReady());
        assertNotEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
        assertEquals(Uri.parse(clip.getPath()), screen.player.getCurrentMediaItem().localConfiguration.uri);

        // With overlay permission granted, the float button finishes the player and starts
        // FloatingVideo_service with the clip list as a serializable extra.
        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.img_flotewindow).performClick();
        assertTrue(screen.isFinishing());
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        // The extra holds an ArrayList, which equals List.of(clip) element by element.
        assertEquals(List.of(clip), start.getSerializableExtra("list"));
        // In startCommand(0, 1), 0 is the flags and 1 is the start id. The service must add its
        // popup to the window manager and play the same file.
        FloatingVideo_service window = Robolectric.buildService(FloatingVideo_service.class, start).create().startCommand(0, 1).get();
        assertTrue(window.popupView.isAttachedToWindow());
        assertTrue(window.player.getPlayWhenReady());
        assertEquals(Uri.parse(clip.getPath()), window.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void aDeniedOverlayPermissionFloatsNothing() throws IOException {
        hiddenFile("clip.mp4", wav());
        HideVideo_Activity vault = Robolectric.buildActivity(HideVideo_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        thumbnail(vault, 0).performClick();
        VideoPlayerActivity screen = next(VideoPlayerActivity.class);

        // With overlay permission denied, the float button sends the user to the overlay settings
        // screen instead.
        ShadowSettings.setCanDrawOverlays(false);
        screen.findViewById(R.id.img_flotewindow).performClick();
        Intent ask = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // A cancelled answer from settings must still finish the player, and no service is
        // started.
        Shadows.shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondFloatReplacesTheWindowAndARestartWithoutListClosesIt() throws IOException {
        // The service is started directly, with position 0 and a one-clip list, as the player
        // would start it.
        Intent start = new Intent(app, FloatingVideo_service.class).putExtra("position", 0)
                .putExtra("list", new ArrayList<>(List.of(hiddenFile("clip.mp4", wav()))));
        ServiceController<FloatingVideo_service> floating = Robolectric.buildService(FloatingVideo_service.class, start).create().startCommand(0, 1);
        View firstWindow = floating.get().popupView;
        Player firstPlayer = floating.get().player;
        // A second start on the same service, with start id 2, must remove the first popup from
        // the window manager and leave its player in STATE_IDLE.
        floating.startCommand(0, 2);
        // ShadowWindowManagerImpl lists the views currently added to the window manager.
        List<View> windows = Shadow.<ShadowWindowManagerImpl>extract(app.getSystemService(WindowManager.class)).getViews();
        assertFalse(windows.contains(firstWindow));
        assertTrue(windows.contains(floating.get().popupView));
        assertEquals(Player.STATE_IDLE, firstPlayer.getPlaybackState());

        // A sticky service restarted after its process died gets no intent.
        FloatingVideo_service restarted = Robolectric.buildService(FloatingVideo_service.class).create().get();
        // A null intent carries no list, so the service has nothing to play and must stop itself.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(Shadows.shadowOf(restarted).isStoppedBySelf());
    }

    /** Picks two new gallery files through the folder list and the folder grid and hides them. */
    private List<String> hideTwo(Activity vault, Uri table, String extension) throws IOException {
        File first = galleryFile(table, "a" + extension);
        File second = galleryFile(table, "b" + extension);
        vault.findViewById(R.id.imgadd).performClick();
        FolderActivity folders = next(FolderActivity.class);
        ShadowLooper.idleMainLooper();
        ((RecyclerView) folders.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();

        Folder_PhotoActivity picker = next(Folder_PhotoActivity.class);
        ShadowLooper.idleMainLooper();
        GridView grid = picker.findViewById(R.id.gridview);
        grid.getChildAt(0).findViewById(R.id.imageButton1).performLongClick();
        grid.getChildAt(1).findViewById(R.id.imageButton1).performClick();
        // The counter must read two items, which shows the tap after the long click added to the
        // selection and did not open a preview.
        assertEquals("2 items selected", ((android.widget.TextView) picker.findViewById(R.id.txtselected)).getText().toString());
        picker.findViewById(R.id.imgdone).performClick();
        ShadowLooper.idleMainLooper();

        // The hide moves both files out of Camera and deletes both gallery rows.
        assertTrue(picker.isFinishing());
        assertFalse(first.exists() || second.exists());
        assertEquals(0, app.getContentResolver().query(table, null, null, null, null).getCount());
        List<String> hidden = new ArrayList<>();
        // Each path goes to the front, so the list holds the reverse of listFiles' order, and the
        // tests compare that list with the vault screen's items.
        for (File file : new File(dcim, ".Calculator Lock/.files").listFiles()) {
            hidden.add(0, file.getPath());
        }
        // Exactly two files means the vault folder held nothing before this hide.
        assertEquals(2, hidden.size());
        return hidden;
    }

    private File galleryFile(Uri table, String name) throws IOException {
        // Each gallery original is a 2048-byte file under DCIM/Camera. Its row carries the path
        // and the Camera bucket, and the returned row URI is not kept.
        File file = new File(dcim, "Camera/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("bucket_display_name", "Camera");
        app.getContentResolver().insert(table, row);
        return file;
    }

    private File hiddenFile(String name, byte[] content) throws IOException {
        // Hidden files are written straight into the vault folder, the one the vault lists scan.
        // Files.write returns the path it wrote.
        File file = new File(dcim, ".Calculator Lock/.files/" + name);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), content).toFile();
    }

    /** One second of 8 kHz mono silence. */
    private static byte[] wav() {
        // The buffer is 44 header bytes plus 16000 data bytes, since 8000 samples per second at 2
        // bytes each for 16-bit mono is 16000. The data area stays zero, which is silence in PCM.
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, so 16044 - 8 = 36 + 16000. The fmt chunk body
        // that follows is 16 bytes.
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16);
        // In order: PCM format 1, one channel, 8000 Hz, a byte rate of 16000, a block align of 2
        // and 16 bits per sample.
        wav.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(16000);
        return wav.array();
    }

    private <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen. The activity is then built from that intent, so its extras arrive as the app
        // sent them.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static android.view.View thumbnail(Activity vault, int position) {
        RecyclerView grid = vault.findViewById(R.id.recycler_view);
        // The item must already be laid out, or findViewHolderForAdapterPosition returns null.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    private static List<String> paths(List<model.PhotoItem> items) {
        // The paths are collected in adapter order, so they can be compared with an expected list
        // directly.
        List<String> paths = new ArrayList<>();
        for (model.PhotoItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }
}
