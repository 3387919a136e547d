package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.manager.f_2;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NativeSlotTest {

    private Activity activity;
    private FrameLayout container;
    private TextView adSpace;
    private FrameLayout bannerSlot;

    @Before
    public void setUp() {
        app.ads2.NativeAdManager.nativeAds.clear();
        NativeAds.nativeAds.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        container = new FrameLayout(activity);
        container.setId(R.id.nativeAd);
        adSpace = new TextView(activity);
        adSpace.setId(R.id.ad_space);
        bannerSlot = new FrameLayout(activity);
        bannerSlot.setId(R.id.nativeAdBanner);
        TextView bannerSpace = new TextView(activity);
        bannerSpace.setId(R.id.ad_space_banner);
        screen.addView(container);
        screen.addView(adSpace);
        screen.addView(bannerSlot);
        screen.addView(bannerSpace);
        activity.setContentView(screen);
    }

    @After
    public void tearDown() {
        com.google.android.gms.ads.StandIn.noFill = false;
        TestConfigs.reset();
    }

    private void showNative() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"NativeType\": 0", "\"AllNativeAdOnOff\": true",
                "\"NativeOnTimeLoad\": true", "\"AfterAdmobAdLoadAtTime\": 1");
        new f_2().b(activity, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNativeAdFillsTheScreensContainer() {
        showNative();
        assertEquals(1, container.getChildCount());
        assertTrue(container.findViewById(R.id.uadview) instanceof com.google.android.gms.ads.nativead.NativeAdView);
        assertEquals(View.GONE, adSpace.getVisibility());
    }

    @Test
    public void withNoFillTheNextNetworkTheConfigNamesFillsIt() {
        com.google.android.gms.ads.StandIn.noFill = true;
        showNative();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.NativeAdLayout);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void theBottomSlotGetsTheNativeBannerOfTheConfiguredNetwork() {
        TestConfigs.store(activity, "\"AllAdsOnOff\": true", "\"BottomAdType\": 1", "\"NativeBannerType\": 0",
                "\"AllNativeAdOnOff\": true", "\"NativeBannerOnTimeLoad\": true");
        new AdHelper().loadAds(activity);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bannerSlot.getChildCount());
        assertTrue(bannerSlot.findViewById(R.id.uadview) instanceof com.google.android.gms.ads.nativead.NativeAdView);
    }
}
