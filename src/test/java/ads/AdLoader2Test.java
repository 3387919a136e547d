/*
 * Robolectric tests for AdLoader2.showBackAd: each stores a config, may preload ads through the
 * network managers, passes the activity's finish as the follow-up and drains the main looper so
 * loads, shows and closes run. failShows makes the StandIn show calls fail, so the tests can check
 * that the screen still finishes and that a replacement ad is ready for the next back press.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {

    @After
    public void tearDown() {
        // Static flags and the stored config outlive a test, so both are put back here; otherwise
        // the next test would start with failing shows.
        failShows(false);
        TestConfigs.reset();
    }

    /** Every network's stand-in fails (or again shows) the full-screen ads it is asked to show. */
    static void failShows(boolean fail) {
        com.google.android.gms.ads.StandIn.failShow = fail;
        com.applovin.mediation.StandIn.failShow = fail;
        com.openmediation.sdk.StandIn.failShow = fail;
    }

    @Test
    public void theScreenFinishesAfterItsBackAd() {
        // Clearing the held back ad means the show must wait for the on-demand load that
        // BackInterOnTimeLoad asks for.
        app.ads2.BackInterstitialManager.backInterstitialAd = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"BackInterType\": 0", "\"BackInterCount\": 1",
                "\"BackInterOnTimeLoad\": true");

        new AdLoader2().showBackAd(activity, activity::finish);
        // Finishing is not immediate: the follow-up only runs once the posted load, show and close
        // are processed by the idle below.
        assertFalse(activity.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPreloadedBackAdThatFailsToShowStillFinishesTheScreen() {
        failShows(true);
        // Pairs of a back-ad type and the flag that enables that network; the first pair repeats
        // AllAdsOnOff, so type 0 gets no extra flag.
        String[] networks = {"\"BackInterType\": 0", "\"AllAdsOnOff\": true",
                "\"BackInterType\": 2", "\"ApplovinBackInterAdsOnOff\": true", "\"BackInterType\": 3", "\"OMsBackInterAdsOnOff\": true"};
        for (int i = 0; i < networks.length; i += 2) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"BackInterCount\": 1", "\"AllBackInterAdOnOff\": true", networks[i], networks[i + 1]);
            // All three managers preload, so whichever network the stored type selects has an ad
            // ready before the failing show.
            app.ads2.BackInterstitialManager.getInstance().loadBackAd(activity);
            app.ads.BackInterstitialAds.getInstance().loadAd(activity);
            com.openmediation.sdk.interstitial.InterstitialAd.loadAd();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            new AdLoader2().showBackAd(activity, activity::finish);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(networks[i], activity.isFinishing());
        }
    }

    @Test
    public void aPreloadedBackAdThatFailsToShowIsReplacedForTheNextBackPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"BackInterType\": 0", "\"BackInterCount\": 1", "\"AllBackInterAdOnOff\": true");
        app.ads2.BackInterstitialManager.getInstance().loadBackAd(activity);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        failShows(true);
        new AdLoader2().showBackAd(activity, activity::finish);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        failShows(false);

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        new AdLoader2().showBackAd(next, next::finish);
        // Not finishing at once means this press waits on an ad; the config has no
        // BackInterOnTimeLoad, so that ad is the replacement loaded after the failed show.
        assertFalse(next.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isFinishing());
    }
}
