/*
 * Robolectric tests that open the app's screens under stored ad configs and check which ad view
 * ends up in each slot: the native slot, the bottom banner, the native-banner slot and the lock
 * screen's slot. The managers' static caches are cleared before each test and the StandIn switches
 * (noFill, templateView) reset after, because ads cached or preloaded by one screen carry over to
 * the next. Several tests open a screen two or three times since one visit preloads what the next
 * one shows; child returns a slot's first child or null, so null means the slot was left empty.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applock.fingerprint.password.lockapps.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanmelix.applock.password.AllActivity.MainActivity;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.AllActivity.SettingActivity;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.Vault_HomeActivity;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeSlotTest {
    /**
     * The Application is used for storing configs, building intents and as the expected context of
     * ads that must outlive a screen.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Ads left in these static caches by another test would be shown instead of the ones
        // loaded here.
        app.ads2.NativeAdManager.nativeAds.clear();
        NativeAds.nativeAds.clear();
        NativeBannerAds.nativeBannerAds.clear();
        BannerAds.bannerAdViews.clear();
    }

    @After
    public void tearDown() {
        com.google.android.gms.ads.StandIn.noFill = false;
        com.openmediation.sdk.StandIn.templateView = null;
        com.facebook.ads.StandIn.noFill = false;
        TestConfigs.reset();
    }

    /** Ads on with AdMob natives, plus the given fields. */
    private void storeAdsOn(String... fields) {
        // The three base fields come first and the given ones after them:
        // storeAdsOn("\"BottomAdType\": 1") yields 4 entries. A repeated key such as NativeType 3
        // thus follows the base NativeType 0, and the OpenMediation tests depend on the later one
        // taking effect.
        String[] all = new String[fields.length + 3];
        all[0] = "\"AllAdsOnOff\": true";
        all[1] = "\"NativeType\": 0";
        all[2] = "\"AllNativeAdOnOff\": true";
        System.arraycopy(fields, 0, all, 3, fields.length);
        TestConfigs.store(context, all);
    }

    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Draining the looper lets the ad loads a screen posts during setup finish before its
        // slots are inspected.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View child(Activity activity, int slot) {
        ViewGroup group = activity.findViewById(slot);
        return group.getChildCount() == 0 ? null : group.getChildAt(0);
    }

    @Test
    public void theHomeScreenShowsItsNativeAdAndBottomBanner() {
        storeAdsOn("\"NativeOnTimeLoad\": true", "\"BottomAdType\": 0", "\"BannerType\": 0", "\"AllBannerAdOnOff\": true");
        MainActivity home = start(MainActivity.class);
        assertTrue(home.findViewById(R.id.nativeAd).findViewById(R.id.uadview) instanceof NativeAdView);
        // ad_space is expected GONE once the native ad has filled its slot.
        assertEquals(View.GONE, home.findViewById(R.id.ad_space).getVisibility());
        assertTrue(child(home, R.id.banner) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void withAdsOffNoSlotIsFilled() {
        // Storing no fields leaves AllAdsOnOff unset, so no slot gets a child.
        TestConfigs.store(context);
        MainActivity home = start(MainActivity.class);
        assertEquals(null, child(home, R.id.nativeAd));
        assertEquals(null, child(home, R.id.banner));
        assertEquals(null, child(home, R.id.nativeAdBanner));
    }

    @Test
    public void withNoFillTheNextNetworkTheConfigNamesFillsIt() {
        com.google.android.gms.ads.StandIn.noFill = true;
        // With AdMob set to no fill and AfterAdmobAdLoadAtTime 1, the slot is expected to hold a
        // Facebook NativeAdLayout instead.
        storeAdsOn("\"NativeOnTimeLoad\": true", "\"AfterAdmobAdLoadAtTime\": 1");
        MainActivity home = start(MainActivity.class);
        assertTrue(child(home, R.id.nativeAd) instanceof com.facebook.ads.NativeAdLayout);
    }

    @Test
    public void theBottomSlotGetsTheNativeBannerOfTheConfiguredNetwork() {
        // BottomAdType 1 selects the native-banner slot rather than the banner; NativeBannerType 0
        // is expected to render as an AdMob NativeAdView.
        storeAdsOn("\"BottomAdType\": 1", "\"NativeBannerType\": 0", "\"NativeBannerOnTimeLoad\": true");
        Vault_HomeActivity vault = start(Vault_HomeActivity.class);
        assertTrue(vault.findViewById(R.id.nativeAdBanner).findViewById(R.id.uadview) instanceof NativeAdView);
    }

    @Test
    public void theLockScreenShowsTheAdItPreloadsOnItsFirstOpen() {
        storeAdsOn();
        Intent intent = new Intent(context, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
        // idleFor moves the looper clock on by 100 ms, so tasks the lock screen posts with a short
        // delay also run; plain idle would run only those already due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(lock.findViewById(R.id.ad_native).findViewById(R.id.uadview) instanceof NativeAdView);
    }

    @Test
    public void theCachedBannerShowsWhileTheNextPreloadHasNotLoaded() {
        // The banner cache is cleared so the first screen has to load its own banner.
        app.ads2.BannerAds.cachedBanners.clear();
        TestConfigs.store(context, "\"AllAdsOnOff\": true", "\"BottomAdType\": 0", "\"BannerType\": 0", "\"AllBannerAdOnOff\": true");
        // The first screen loads its banner at once, then preloads one for the next screen.
        start(MainActivity.class);
        // The second shows the preloaded banner; the preload it starts gets no fill.
        com.google.android.gms.ads.StandIn.noFill = true;
        start(MainActivity.class);
        MainActivity third = start(MainActivity.class);
        // The third screen still gets an AdView although the second one's preload got no fill, so
        // the cached banner is reused.
        assertTrue(child(third, R.id.banner) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void anOpenMediationLockScreenAdIsBoundOnlyOnce() {
        app.ads3.NativeAdManager.instance = null;
        app.ads3.NativeAdManager.mAds.clear();
        storeAdsOn("\"NativeType\": 3", "\"AdLoading\": true");
        Intent intent = new Intent(context, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        PatternScreenView_Activity first = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(child(first, R.id.nativeAd) instanceof com.openmediation.sdk.nativead.NativeAdView);

        // No new ad has loaded since (the guard holds until an impression), and the shown one is not bound again.
        PatternScreenView_Activity second = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(null, child(second, R.id.nativeAd));
    }

    /** The next OpenMediation native ads come template-rendered, as the returned view. */
    private View templateAds() {
        // Whatever view the StandIn returns as the rendered template is later found by walking up
        // two parents to the slot, so the slot holds it exactly one container deep.
        View template = new View(context);
        com.openmediation.sdk.StandIn.templateView = template;
        return template;
    }

    @Test
    public void templateRenderedOpenMediationAdsShowInTheirSlots() {
        // All three OpenMediation caches are emptied so each slot below is filled by an ad loaded
        // in this test.
        app.ads3.NativeAdManager.mAds.clear();
        app.ads3.LockScreenAdManager.mAds.clear();
        app.ads3.NativeBannerManager.loadedAds.clear();
        // Loaded for the home screen on demand, then preloaded and shown by the next home screen.
        storeAdsOn("\"NativeType\": 3", "\"NativeOnTimeLoad\": true");
        View template = templateAds();
        MainActivity home = start(MainActivity.class);
        // assertSame on the grandparent checks that this exact template view sits one container
        // deep in the home screen's native slot.
        assertSame(home.findViewById(R.id.nativeAd), template.getParent().getParent());
        // Dropping NativeOnTimeLoad means this ad must come from a preload: the first home screen
        // below preloads it with a new template and the second shows it.
        storeAdsOn("\"NativeType\": 3");
        template = templateAds();
        start(MainActivity.class);
        home = start(MainActivity.class);
        assertSame(home.findViewById(R.id.nativeAd), template.getParent().getParent());

        // The lock screen's own unit, preloaded as the screen opens.
        storeAdsOn("\"NativeType\": 3", "\"Extarparam9\": \"0\"", "\"Extarparam8\": \"true\"");
        template = templateAds();
        Intent intent = new Intent(context, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(lock.findViewById(R.id.nativeAd), template.getParent().getParent());

        // The vault's native banner, preloaded by one visit and shown by the next.
        storeAdsOn("\"BottomAdType\": 1", "\"NativeBannerType\": 3", "\"OMsNativeBannerAdsOnOff\": true");
        template = templateAds();
        start(Vault_HomeActivity.class);
        Vault_HomeActivity vault = start(Vault_HomeActivity.class);
        assertSame(vault.findViewById(R.id.nativeAdBanner), template.getParent().getParent());
    }

    /** Settings holds the bottom slots that its ad calls fill or hide. */
    @Test
    public void settingsShowsItsBottomAdsInItsSlots() {
        // A Facebook native banner preloaded on the vault is then rendered for Settings.
        storeAdsOn("\"BottomAdType\": 1", "\"NativeBannerType\": 1", "\"FbNativeBannerAdsOnOff\": true");
        start(Vault_HomeActivity.class);
        assertEquals(1, NativeBannerAds.nativeBannerAds.size());
        // The size check confirms the vault visit left exactly one Facebook native banner cached,
        // which Settings then renders in its native-banner slot.
        assertTrue(child(start(SettingActivity.class), R.id.nativeAdBanner) instanceof com.facebook.ads.NativeAdLayout);

        // With banners off and none cached, the AdMob banner slot is hidden.
        app.ads2.BannerAds.cachedBanners.clear();
        // AllBannerAdOnOff is left out, so banners are off; with the cache cleared above, Settings
        // hides its banner slot.
        storeAdsOn("\"BottomAdType\": 0", "\"BannerType\": 0");
        assertEquals(View.GONE, start(SettingActivity.class).findViewById(R.id.banner).getVisibility());
    }

    /** The AppLovin ad a closed screen preloads for the next one keeps no hold on the closed screen. */
    @Test
    public void anAppLovinAdPreloadedForTheNextScreenIsNotTiedToTheClosedOne() {
        app.ads.NativeAds.cachedAds.clear();
        app.ads.LockscreenNativeAds.cachedAds.clear();
        storeAdsOn("\"NativeType\": 2", "\"ApplovinNativeAdsOnOff\": true");
        // The screen is destroyed before the looper is drained, so its preload finishes after it
        // is gone.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The next home screen's ad view must have the Application as its context, so the
        // preloaded ad holds no reference to the destroyed activity.
        assertSame(context, child(start(MainActivity.class), R.id.nativeAd).getContext());

        // The lock screen, with the guard that keeps the ad its first open preloaded.
        storeAdsOn("\"NativeType\": 2", "\"AdLoading\": true", "\"Extarparam9\": \"0\"", "\"Extarparam8\": \"true\"");
        Intent intent = new Intent(context, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        ActivityController<PatternScreenView_Activity> first = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first lock screen preloads under the AdLoading guard and is destroyed; the second
        // shows that ad, and the same context check applies.
        first.pause().stop().destroy();
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(context, child(lock, R.id.nativeAd).getContext());
        // The lock-screen singleton is cleared so its state does not reach later tests.
        app.ads.LockscreenNativeAds.instance = null;
    }

    /** The next screen gets the ready banner even when the last one's follow-up preload fails. */
    @Test
    public void aScreenOpenedWhileTheNextBannerIsNotReadyGetsTheReadyOne() {
        storeAdsOn("\"BottomAdType\": 0", "\"BannerType\": 1", "\"AllBannerAdOnOff\": true");
        // BannerType 1 fills bannerAdViews with Facebook AdViews; preloading on a plain activity
        // and idling makes one ready before any home screen opens.
        BannerAds.getInstance().preloadBanner(Robolectric.buildActivity(Activity.class).setup().get());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        com.facebook.ads.AdView ready = BannerAds.bannerAdViews.get(0);
        com.facebook.ads.StandIn.noFill = true;
        assertSame(ready, child(start(MainActivity.class), R.id.banner));
        // Both home screens get the same ready view even though each one's follow-up preload gets
        // no fill.
        assertSame(ready, child(start(MainActivity.class), R.id.banner));
    }

    /** A native banner preload skipped while native banners were off starts once they are on. */
    @Test
    public void aNativeBannerSkippedWhileOffLoadsOnceTheConfigTurnsItOn() {
        NativeBannerAds.instance = null;
        storeAdsOn("\"AdLoading\": true", "\"BottomAdType\": 1", "\"NativeBannerType\": 1");
        // FbNativeBannerAdsOnOff is absent, so this visit's native-banner preload is skipped.
        start(Vault_HomeActivity.class);
        storeAdsOn("\"AdLoading\": true", "\"BottomAdType\": 1", "\"NativeBannerType\": 1", "\"FbNativeBannerAdsOnOff\": true");
        // With the flag now on, this visit starts the preload that was skipped, and the third
        // visit shows its Facebook NativeAdLayout.
        start(Vault_HomeActivity.class);
        assertTrue(child(start(Vault_HomeActivity.class), R.id.nativeAdBanner) instanceof com.facebook.ads.NativeAdLayout);
        NativeBannerAds.instance = null;
    }
}
