package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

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
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, datetaken INTEGER)");
            }
            return true;
        }

        private static String table(Uri uri) {
            return uri.getPath().contains("/video/") ? "video" : "images";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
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
        TestConfigs.store(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        dcim = new File(MyApplication.getDcimPath());
        FolderTypeConstants.selectedPaths = null;
        FolderTypeConstants.needsRefresh = false;
    }

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void hidePicturesFromAGalleryFolder() throws IOException {
        Vault_HomeActivity home = Robolectric.buildActivity(Vault_HomeActivity.class).setup().get();
        home.findViewById(R.id.rlvImage).performClick();
        List<String> hidden = hideTwo(next(HidePhotos_Activity.class), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg");

        HidePhotos_Activity vault = next(HidePhotos_Activity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(hidden, paths(vault.photoAdapter.items));
    }

    @Test
    public void hideVideosFromAGalleryFolder() throws IOException {
        List<String> hidden = hideTwo(Robolectric.buildActivity(HideVideo_Activity.class).setup().get(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4");

        HideVideo_Activity vault = next(HideVideo_Activity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(hidden, paths(vault.adapter.items));
    }

    @Test
    public void doneWithNothingSelectedIsRefused() throws IOException {
        FolderTypeConstants.folderType = 1;
        FolderInfo folder = new FolderInfo();
        folder.bucketName = "Camera";
        folder.paths = new ArrayList<>(List.of(galleryFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg").getPath()));
        FolderActivity.folders = new ArrayList<>(List.of(folder));
        Folder_PhotoActivity picker = Robolectric.buildActivity(Folder_PhotoActivity.class).setup().get();

        picker.findViewById(R.id.imgdone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(new File(folder.paths.get(0)).exists());
    }

    @Test
    public void unhideMovesTheSelectedPhotoBackToTheGallery() throws IOException {
        File first = hiddenFile("a.jpg", new byte[2048]);
        File second = hiddenFile("b.jpg", new byte[2048]);
        HidePhotos_Activity vault = Robolectric.buildActivity(HidePhotos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();

        thumbnail(vault, paths(vault.photoAdapter.items).indexOf(first.getPath())).performLongClick();
        vault.findViewById(R.id.ivunlock).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Photo Unhide Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dcim, "Calculator Lock/a.jpg").exists());
        assertFalse(first.exists());
        assertEquals(List.of(second.getPath()), paths(vault.photoAdapter.items));
    }

    @Test
    public void anUpperCasePhotoIsListedAndUnhides() throws IOException {
        File photo = hiddenFile("A.JPG", new byte[2048]);
        HidePhotos_Activity vault = Robolectric.buildActivity(HidePhotos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(photo.getPath()), paths(vault.photoAdapter.items));
        unhideFirst(vault);
        assertTrue(new File(dcim, "Calculator Lock/A.JPG").exists());
    }

    @Test
    public void anUpperCaseVideoIsListedAndUnhides() throws IOException {
        File clip = hiddenFile("B.MP4", new byte[2048]);
        HideVideo_Activity vault = Robolectric.buildActivity(HideVideo_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(clip.getPath()), paths(vault.adapter.items));
        unhideFirst(vault);
        assertTrue(new File(dcim, "Calculator Lock/B.MP4").exists());
    }

    private static void unhideFirst(Activity vault) {
        thumbnail(vault, 0).performLongClick();
        vault.findViewById(R.id.ivunlock).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappingAHiddenPhotoOpensItsPreview() throws IOException {
        File photo = hiddenFile("a.jpg", new byte[2048]);
        HidePhotos_Activity vault = Robolectric.buildActivity(HidePhotos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();

        thumbnail(vault, 0).performClick();
        assertEquals(photo.getPath(), next(PhotoPriviewActivity.class).videoPath);
    }

    @Test
    public void aHiddenVideoPlaysAndFloats() throws IOException {
        File clip = hiddenFile("clip.mp4", wav());
        HideVideo_Activity vault = Robolectric.buildActivity(HideVideo_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        thumbnail(vault, 0).performClick();

        VideoPlayerActivity screen = next(VideoPlayerActivity.class);
        assertTrue(screen.player.getPlayWhenReady());
        assertNotEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
        assertEquals(Uri.parse(clip.getPath()), screen.player.getCurrentMediaItem().localConfiguration.uri);

        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.img_flotewindow).performClick();
        assertTrue(screen.isFinishing());
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(List.of(clip), start.getSerializableExtra("list"));
        FloatingVideo_service window = Robolectric.buildService(FloatingVideo_service.class, start).create().startCommand(0, 1).get();
        assertTrue(window.popupView.isAttachedToWindow());
        assertTrue(window.player.getPlayWhenReady());
        assertEquals(Uri.parse(clip.getPath()), window.player.getCurrentMediaItem().localConfiguration.uri);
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
        assertEquals("2 items selected", ((android.widget.TextView) picker.findViewById(R.id.txtselected)).getText().toString());
        picker.findViewById(R.id.imgdone).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(picker.isFinishing());
        assertFalse(first.exists() || second.exists());
        assertEquals(0, app.getContentResolver().query(table, null, null, null, null).getCount());
        List<String> hidden = new ArrayList<>();
        for (File file : new File(dcim, ".Calculator Lock/.files").listFiles()) {
            hidden.add(0, file.getPath());
        }
        assertEquals(2, hidden.size());
        return hidden;
    }

    private File galleryFile(Uri table, String name) throws IOException {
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
        File file = new File(dcim, ".Calculator Lock/.files/" + name);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), content).toFile();
    }

    /** One second of 8 kHz mono silence. */
    private static byte[] wav() {
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16);
        wav.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(16000);
        return wav.array();
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static android.view.View thumbnail(Activity vault, int position) {
        RecyclerView grid = vault.findViewById(R.id.recycler_view);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    private static List<String> paths(List<model.PhotoItem> items) {
        List<String> paths = new ArrayList<>();
        for (model.PhotoItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }
}
