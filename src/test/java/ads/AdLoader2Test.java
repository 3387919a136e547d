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
        TestConfigs.reset();
    }

    @Test
    public void theScreenFinishesAfterItsBackAd() {
        app.ads2.BackInterstitialManager.backInterstitialAd = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"BackInterType\": 0", "\"BackInterCount\": 1",
                "\"BackInterOnTimeLoad\": true");

        new AdLoader2().showBackAd(activity, activity::finish);
        assertFalse(activity.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
