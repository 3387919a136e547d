/*
 * Robolectric tests for InterstitialAdHelper.showInterstitial: each call passes a callback that
 * counts navigations in closed, and idle drains the main looper so posted loads, shows and closes
 * happen. Comparing closed before and after idling tells an immediate hand-off from one that waits
 * for an ad, and interCount reads App_Interval_count to follow the interval counter.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity and a closed
     * count starting at zero.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int closed;

    @After
    public void tearDown() {
        AdLoader2Test.failShows(false);
        TestConfigs.reset();
    }

    private void show() {
        new InterstitialAdHelper().showInterstitial(activity, () -> closed++);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static int interCount() {
        return ConfigHolder.getStore().getInt("App_Interval_count");
    }

    @Test
    public void withAdsOffOrNoConfigTheNavigationGoesOnAtOnce() {
        show();
        assertEquals(1, closed);

        // AllAdsOnOff is absent, so ads are off and even an ad set to load on demand is skipped;
        // the callback runs at once.
        TestConfigs.store(activity, "\"InterType\": 0", "\"InterCount\": 1", "\"GoogleInterAdsOnOff\": true", "\"InterOnTimeLoad\": true");
        show();
        assertEquals(2, closed);
    }

    @Test
    public void adMobAdLoadedOnDemandClosesBeforeTheNavigation() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterType\": 0", "\"InterCount\": 1",
                "\"GoogleInterAdsOnOff\": true", "\"InterOnTimeLoad\": true");
        show();
        // Still 0: with InterOnTimeLoad the navigation waits for the ad to load, show and close,
        // which only happens when the looper is drained.
        assertEquals(0, closed);
        idle();
        assertEquals(1, closed);
        assertEquals(1, interCount());
    }

    @Test
    public void facebookAdLoadedOnDemandClosesBeforeTheNavigation() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterType\": 1", "\"InterCount\": 1",
                "\"FbInterAdsOnOff\": true", "\"InterOnTimeLoad\": true");
        show();
        assertEquals(0, closed);
        idle();
        assertEquals(1, closed);
        assertEquals(1, interCount());
    }

    @Test
    public void appLovinShowsTheAdItPreloadedOnTheLastTurn() {
        app.ads.InterstitialAds.interstitial = null;
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterType\": 2", "\"InterCount\": 1",
                "\"AllInterAdOnOff\": true", "\"ApplovinInterAdsOnOff\": true");
        // Nothing is ready yet: the turn is handed on (no network after AppLovin) and a load starts.
        show();
        // closed reaches 1 without idling and the interval counter stays 0, since no ad was shown
        // on this turn.
        assertEquals(1, closed);
        assertEquals(0, interCount());
        idle();

        show();
        assertEquals(1, closed);
        idle();
        assertEquals(2, closed);
        assertEquals(1, interCount());
    }

    @Test
    public void openMediationShowsTheAdLoadedOnABackPress() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterType\": 3", "\"BackInterType\": 3",
                "\"InterCount\": 1", "\"BackInterCount\": 1", "\"AllInterAdOnOff\": true", "\"OMsInterAdsOnOff\": true",
                "\"AllBackInterAdOnOff\": true", "\"OMsBackInterAdsOnOff\": true");
        // Both OpenMediation listeners are registered, as after any forward navigation in the app.
        new app.ads3.InterstitialManager();
        // The back press loads an OpenMediation ad that the forward navigation below then shows;
        // its own callback does nothing.
        new AdLoader2().showBackAd(activity, () -> { });
        idle();

        show();
        assertEquals(0, closed);
        idle();
        assertEquals(1, closed);
        assertEquals(1, interCount());
    }

    @Test
    public void aPreloadedAdThatFailsToShowStillLetsTheNavigationGoOn() {
        AdLoader2Test.failShows(true);
        String[] networks = {"\"InterType\": 0", "\"GoogleInterAdsOnOff\": true",
                "\"InterType\": 2", "\"ApplovinInterAdsOnOff\": true", "\"InterType\": 3", "\"OMsInterAdsOnOff\": true"};
        for (int i = 0; i < networks.length; i += 2) {
            TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterCount\": 1", "\"AllInterAdOnOff\": true", networks[i], networks[i + 1]);
            app.ads2.InterstitialAdManager.getInstance().loadInterstitial(activity);
            app.ads.InterstitialAds.getInstance().loadAd(activity);
            com.openmediation.sdk.interstitial.InterstitialAd.loadAd();
            idle();
            show();
            idle();
            // closed is not reset between pairs, so after the pair at index i the total is i/2 +
            // 1: 1, 2 and then 3 for the third network.
            assertEquals(networks[i], i / 2 + 1, closed);
        }
    }

    @Test
    public void theIntervalCounterDecidesWhichNavigationsShowAnAd() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterType\": 0", "\"InterCount\": 2",
                "\"GoogleInterAdsOnOff\": true", "\"InterOnTimeLoad\": true");
        // With InterCount 2 the first navigation shows an ad, the second goes on at once and the
        // third shows one again; the counter ends at 3, one per navigation, while in the AppLovin
        // test a turn with no ready ad left it at 0.
        show();
        idle();
        assertEquals(1, closed);

        show();
        assertEquals(2, closed);

        show();
        assertEquals(2, closed);
        idle();
        assertEquals(3, closed);
        assertEquals(3, interCount());
    }

    @Test
    public void aPreloadedAdMobAdThatFailsToShowIsReplacedForTheNextNavigation() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"InterType\": 0", "\"InterCount\": 1", "\"GoogleInterAdsOnOff\": true");
        app.ads2.InterstitialAdManager.getInstance().loadInterstitial(activity);
        idle();
        AdLoader2Test.failShows(true);
        show();
        idle();
        AdLoader2Test.failShows(false);

        show();
        // The failed show still let the first navigation go on; the second now waits because a
        // replacement was loaded after the failure, not on demand.
        assertEquals(1, closed);
        idle();
        assertEquals(2, closed);
    }
}
