/*
 * Runs the theme screens against a local ThemeServer built on stubs/themes with port 0, so lists,
 * previews and downloads go over real HTTP. setUp reads back the bound port and points both
 * BaseUrl and BaseKey at the server's /themes path; tearDown stops the server and resets the
 * config. The static helpers waitFor, tapTile and download keep running the main looper while
 * network work finishes. The download tests chain these helpers: open a list, tap a tile, build
 * the preview from the started intent, download, apply, then check the stored preferences, the
 * files on disk and the parsed theme configs. Other tests cover the menu, the developer-options
 * block, offline and error notices, and the ad row.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemePaths;
import com.lanmelix.applock.password.Mainutils.ThemeUtilsOnline;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import applock.theme.PatternThemeConfig;
import applock.theme.PinThemeConfig;
import themeserver.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    private ThemeServer server;
    /**
     * Holds the address already wrapped in JSON quotes, ready to follow a key inside a
     * TestConfigs.store fragment.
     */
    private String url;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();

    @Before
    public void setUp() throws Exception {
        // Port 0 leaves the choice of port to the server; getPort gives the port actually bound,
        // which the URL then uses.
        server = new ThemeServer(new File("stubs/themes"), 0);
        url = "\"http://127.0.0.1:" + server.getPort() + "/themes\"";
        // Both keys get the same address, so whichever one a list reads, it reaches this server.
        TestConfigs.store(context, "\"BaseUrl\": " + url, "\"BaseKey\": " + url);
    }

    @After
    public void tearDown() {
        server.stop();
        TestConfigs.reset();
    }

    /**
     * Checks the condition, then fails if 10000 ms have passed, otherwise idles the main looper
     * and sleeps 20 ms before checking again. Idling lets callbacks that background threads posted
     * to the main thread run. A condition that is already true returns at once without idling, and
     * a stuck one fails the test instead of hanging it.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens a theme list, waits for the server's items and taps the tile at the position. */
    static Intent tapTile(Class<? extends Activity> listClass, int position) throws InterruptedException {
        Activity list = Robolectric.buildActivity(listClass).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // Waits for both the adapter and a bound holder at position, since either can still be
        // null while the list is loading.
        waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView).performClick();
        // Returns the intent without starting it; the caller builds the preview from that intent.
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    /** Taps "Download Now" on a preview and waits until it offers "Apply Now". */
    static TextView download(Activity preview) throws InterruptedException {
        // One view serves as both the download and the apply button. It must read Download Now
        // first, and the wait checks its visibility as well as its text.
        TextView apply = preview.findViewById(R.id.txtview_apply);
        assertEquals("Download Now", apply.getText().toString());
        apply.performClick();
        waitFor(() -> apply.getVisibility() == View.VISIBLE && apply.getText().toString().equals("Apply Now"));
        return apply;
    }

    @Test
    public void theMenuOpensTheBackgroundList() {
        Activity menu = Robolectric.buildActivity(AllThemeActivity.class).setup().get();
        menu.findViewById(R.id.relative_Background).performClick();
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(BgThemeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMenuIsBlockedWhileDeveloperOptionsAreOnAndWorksAfterRetry() {
        // Developer options are turned on in Secure settings before the menu is built, so the menu
        // shows its block dialog as soon as it is set up.
        Settings.Secure.putInt(context.getContentResolver(), "development_settings_enabled", 1);
        Activity menu = Robolectric.buildActivity(AllThemeActivity.class).setup().get();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txt_title);
        assertEquals("Developer Option !!", title.getText().toString());
        // With the flag still on, the retry button leaves the dialog showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After the flag is cleared, the same button dismisses the dialog and the menu opens the
        // background list again.
        Settings.Secure.putInt(context.getContentResolver(), "development_settings_enabled", 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        menu.findViewById(R.id.relative_Background).performClick();
        assertEquals(BgThemeActivity.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheListShowsTheNotice() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the list shows the no-internet card and
        // its notice without any request.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity list = Robolectric.buildActivity(PinThemeActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.card_nointernet).getVisibility());
        assertTrue(((TextView) list.findViewById(R.id.txt_notice)).getText().toString().startsWith("Please check your internet connection"));
    }

    @Test
    public void aStatusZeroOrAnErrorAnswerStopsEachListsSpinner() throws Exception {
        // A temporary folder holds one file whose body has status "0". A second server serves it,
        // and both config keys point at that file.
        File root = java.nio.file.Files.createTempDirectory("status0").toFile();
        java.nio.file.Files.write(new File(root, "status0.json").toPath(), "{\"status\": \"0\"}".getBytes());
        ThemeServer statusZero = new ThemeServer(root, 0);
        String zeroUrl = "\"http://127.0.0.1:" + statusZero.getPort() + "/status0.json\"";
        TestConfigs.store(context, "\"BaseUrl\": " + zeroUrl, "\"BaseKey\": " + zeroUrl);
        try {
            // Each of the three lists must stop its refresh spinner on status 0 and keep the
            // no-internet card hidden.
            for (Class<? extends Activity> listClass : java.util.Arrays.asList(BgThemeActivity.class, PatternThemeActivity.class, PinThemeActivity.class)) {
                Activity list = Robolectric.buildActivity(listClass).setup().get();
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout spinner = list.findViewById(R.id.swipeRefreshLayout);
                waitFor(() -> !spinner.isRefreshing());
                assertEquals(View.GONE, list.findViewById(R.id.card_nointernet).getVisibility());
            }
            // A missing list is an HTTP error answer: each list shows its failure notice.
            String missingUrl = "\"http://127.0.0.1:" + statusZero.getPort() + "/missing.json\"";
            TestConfigs.store(context, "\"BaseUrl\": " + missingUrl, "\"BaseKey\": " + missingUrl);
            for (Class<? extends Activity> listClass : java.util.Arrays.asList(BgThemeActivity.class, PatternThemeActivity.class, PinThemeActivity.class)) {
                Activity list = Robolectric.buildActivity(listClass).setup().get();
                // Waits for the card instead of asserting at once, because the error answer
                // arrives from the network.
                waitFor(() -> list.findViewById(R.id.card_nointernet).getVisibility() == View.VISIBLE);
                assertEquals("Api time out error !!", ((TextView) list.findViewById(R.id.txt_notice)).getText().toString());
            }
        } finally {
            // finally stops the second server even when an assert fails; the server from setUp is
            // stopped in tearDown.
            statusZero.stop();
        }
    }

    @Test
    public void theBackgroundListShowsTheServersItems() throws Exception {
        BgThemeActivity list = Robolectric.buildActivity(BgThemeActivity.class).setup().get();
        // The stub list has three items. Position 1 is ocean.png, which the download test uses,
        // and position 2 carries the premium flag "1", which the reward test taps.
        waitFor(() -> list.adapter != null);
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("bg_other", list.displayList.get(0).getName());
        assertEquals("ocean.png", list.displayList.get(1).getName());
        assertEquals("1", list.displayList.get(2).getIsPremium());
    }

    @Test
    public void withAdsOnTheBackgroundListShowsItsInListNativeRow() throws Exception {
        // Turns on the ad flags this list reads. The test passes once row 2 holds a view with the
        // uadview id, meaning a native ad row has been placed among the items.
        TestConfigs.store(context, "\"BaseUrl\": " + url, "\"AllAdsOnOff\": true", "\"NativeType\": 0",
                "\"AllNativeAdOnOff\": true", "\"NativeOnTimeLoad\": true", "\"Extarparam11\": \"true\"");
        Activity list = Robolectric.buildActivity(BgThemeActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null
                && grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.uadview) != null);
    }

    @Test
    public void aDownloadedBackgroundIsAppliedToTheLockScreen() throws Exception {
        // Position 1 is the free ocean.png item. Downloading writes it under ThemePaths.bgDir, and
        // Apply stores that path as THEME_BGG, sets IS_CUSTOM_BG and finishes the preview.
        Intent intent = tapTile(BgThemeActivity.class, 1);
        BGThemePriviewActivity preview = Robolectric.buildActivity(BGThemePriviewActivity.class, intent).setup().get();
        download(preview).performClick();

        assertTrue(new File(ThemePaths.bgDir + "ocean.png").length() > 0);
        assertEquals(ThemePaths.bgDir + "ocean.png", prefs.getString("THEME_BGG"));
        assertTrue(prefs.getBoolean("IS_CUSTOM_BG"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aPremiumBackgroundDownloadsOnlyAfterTheReward() throws Exception {
        Intent intent = tapTile(BgThemeActivity.class, 2);
        BGThemePriviewActivity preview = Robolectric.buildActivity(BGThemePriviewActivity.class, intent).setup().get();
        // The premium badge shows on this item, and a tap on the button alone writes no file.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.img_primium).getVisibility());
        preview.findViewById(R.id.txtview_apply).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        File file = new File(ThemePaths.bgDir + "sunset.png");
        assertFalse(file.exists());

        // Accepting the dialog with its positive button leads to the download, which this time
        // produces a non-empty file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        download(preview);
        assertTrue(file.length() > 0);
    }

    @Test
    public void aPatternThemeDownloadsUnzipsAndApplies() throws Exception {
        prefs.putBoolean("ISPATTERNCREATED", true);
        Intent intent = tapTile(PatternThemeActivity.class, 1);
        PatternThemePriviewActivity preview = Robolectric.buildActivity(PatternThemePriviewActivity.class, intent).setup().get();
        download(preview).performClick();

        // After Apply, the selected image sits in the theme folder and neon.zip no longer exists,
        // so the archive is removed once it has been unpacked.
        assertTrue(new File(preview.themeDir + ThemePaths.themeSelectedFile).exists());
        assertFalse(new File(preview.themeDir + "neon.zip").exists());
        assertTrue(prefs.getBoolean("IS_CUSTOM_PATTERN"));
        assertEquals("neon", prefs.getString("THEME_NAME"));
        // ThemeUtilsOnline reads the stored theme back: text and line colours are both #FF00E676,
        // and the normal image path lies in the same theme folder.
        PatternThemeConfig theme = new ThemeUtilsOnline().getPatternTheme(context);
        assertEquals("#FF00E676", theme.textColorHex);
        assertEquals("#FF00E676", theme.lineColorHex);
        assertEquals(preview.themeDir + ThemePaths.themeNormalFile, theme.normalPath);

        // With ISPATTREN on, the lock screen built below must draw its forgot-password text in the
        // theme colour, parsed from the same hex string.
        prefs.putBoolean("ISPATTREN", true);
        Intent lockIntent = new Intent(context, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, lockIntent).setup().get();
        assertEquals(android.graphics.Color.parseColor("#FF00E676"), lock.forgotPassText.getCurrentTextColor());
    }

    @Test
    public void aPinThemeDownloadsUnzipsAndApplies() throws Exception {
        prefs.putBoolean("ISPINCREATED", true);
        Intent intent = tapTile(PinThemeActivity.class, 1);
        PinThemePriviewActivity preview = Robolectric.buildActivity(PinThemePriviewActivity.class, intent).setup().get();
        download(preview).performClick();

        assertTrue(prefs.getBoolean("IS_CUSTOM_PIN"));
        // Applying a PIN theme also leaves ISPATTREN false.
        assertFalse(prefs.getBoolean("ISPATTREN"));
        assertEquals("mint", prefs.getString("THEME_NAME"));
        // The colours come from the unpacked mint theme, and the button background path must name
        // a file that exists.
        PinThemeConfig theme = new ThemeUtilsOnline().getPinTheme(context);
        assertEquals("#FF004D40", theme.textColorHex);
        assertEquals("#FFD32F2F", theme.deleteColorHex);
        assertEquals("#FF80CBC4", theme.dotEmptyColorHex);
        assertTrue(new File(theme.buttonBackgroundPath).exists());
    }
}
