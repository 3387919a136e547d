/*
 * Walks the first-run and returning-user flows from SplashActivity onward, one screen at a time.
 * The private next helper plays the system's part: it takes the intent an activity started, builds
 * that activity class from it and idles the main looper. Each test therefore chains screens and
 * asserts on the class it reaches. Tests vary the starting state with TestConfigs.store fragments
 * and stored preferences. tearDown clears AppOpenSplashManager.appOpenAd and the configs, so a
 * loaded ad or config does not carry into the next test.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllActivity.CreatePatternActivity;
import com.lanmelix.applock.password.AllActivity.LockInput;
import com.lanmelix.applock.password.AllActivity.MainActivity;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.AllAds.Google.AppOpenSplashManager;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppOpenSplashManager.appOpenAd = null;
        TestConfigs.reset();
    }

    /** Starts the activity that the given one started, as the system would, and lets it settle. */
    private Activity next(Activity from) {
        // Idles first, so starts that were posted to the main looper have happened before the
        // started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        try {
            // The class is looked up from the component name. An unknown class becomes an
            // AssertionError, and a class that is not an Activity fails in asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunStoresTheConfigAndShowsThePolicyWhichRefusesAnEmptyTick() {
        // By the time the policy screen is reached, the splash is finishing and the application
        // already returns an ad response.
        Activity splash = splash();
        Activity policy = next(splash);
        assertTrue(splash.isFinishing());
        assertNotNull(MyApplication.instance.getAdResponse(app));
        assertEquals(Policy_Activity.class, policy.getClass());

        // Without the terms box ticked, Agree shows a toast and starts nothing.
        policy.findViewById(R.id.btnAgree).performClick();
        assertEquals("Please accept privacy policy first", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(policy).getNextStartedActivity());
    }

    @Test
    public void wholeFirstRunEndsOnTheHomeScreen() {
        Activity policy = next(splash());
        ((CheckBox) policy.findViewById(R.id.chkterms)).setChecked(true);
        policy.findViewById(R.id.btnAgree).performClick();
        CreatePatternActivity create = (CreatePatternActivity) next(policy);
        // The same four-dot pattern is drawn twice, the second time as confirmation, before the
        // flow moves on to the question screen.
        LockInput.draw(create.mPatternLockView, 1, 5, 9, 8);
        LockInput.draw(create.mPatternLockView, 1, 5, 9, 8);
        Activity question = next(create);
        ((Spinner) question.findViewById(R.id.spinner_question)).setSelection(1);
        // Idling lets the spinner's selection reach its listener before the answer is typed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) question.findViewById(R.id.edt_answer)).setText("Blue");
        question.findViewById(R.id.btn_submit).performClick();
        // Two hops after submit the home screen is reached. ISPOLICYACCEPT is read from the
        // ConfigHolder store, not from SharedPrefsHelper.
        Activity home = next(next(question));
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(ConfigHolder.getStore().getBooleanWithDefault("ISPOLICYACCEPT", false));
    }

    @Test
    public void languageStepComesAfterThePolicyWhenTheConfigShowsIt() {
        // Extarparam1 set to the string "true" puts the language screen between the policy and
        // pattern creation, and agreeing there stores ISLanguagesSelected.
        TestConfigs.store(app, "\"Extarparam1\": \"true\"");
        Activity policy = next(splash());
        ((CheckBox) policy.findViewById(R.id.chkterms)).setChecked(true);
        policy.findViewById(R.id.btnAgree).performClick();
        Activity language = next(policy);
        assertEquals(Languages_Activity.class, language.getClass());
        language.findViewById(R.id.btnAgree).performClick();
        assertEquals(CreatePatternActivity.class, next(language).getClass());
        assertTrue(ConfigHolder.getStore().getBooleanWithDefault("ISLanguagesSelected", false));
    }

    @Test
    public void returningUserUnlocksTheLockScreenAndGetsHome() {
        // commit writes synchronously, so the flag is in place before the splash runs. With the
        // policy accepted and a pattern created, the splash opens the lock screen.
        ConfigHolder.getStore().prefs.edit().putBoolean("ISPOLICYACCEPT", true).commit();
        SharedPrefsHelper.getInstance().putBoolean("PATTENRM_CREATED", true);
        SharedPrefsHelper.getInstance().putString("PIN_PIN", "2580");
        Activity lock = next(splash());
        assertEquals(PatternScreenView_Activity.class, lock.getClass());
        // The stored PIN unlocks the lock screen, and two hops later MainActivity is reached.
        LockInput.type(lock.findViewById(R.id.pin_lock_view1), "2580");
        assertEquals(MainActivity.class, next(next(lock)).getClass());
    }

    @Test
    public void maintenanceFlagShowsTheMaintenanceScreen() {
        TestConfigs.store(app, "\"MaintenanceScreenOnOff\": true");
        Activity maintenance = next(splash());
        assertEquals(MaintenanceActivity.class, maintenance.getClass());
        // Tapping txt_allow finishes the maintenance screen.
        maintenance.findViewById(R.id.txt_allow).performClick();
        assertTrue(maintenance.isFinishing());
    }

    @Test
    public void appOpenAdShowsBeforeTheFirstScreen() {
        // Success is read from the log: the tag "AppOpenAd : " must carry
        // onAdShowedFullScreenContent, while the policy screen still follows the splash.
        TestConfigs.store(app, "\"AllAdsOnOff\": true", "\"AllOpenAdOnOff\": true");
        Activity splash = splash();
        assertEquals(Policy_Activity.class, next(splash).getClass());
        boolean shown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAd : ")) {
            shown |= item.msg.equals("onAdShowedFullScreenContent");
        }
        assertTrue(shown);
    }

    @Test
    public void permissionScreenLinksThePolicy() {
        // The link comes from PolicyUrl; the first URLSpan over the whole text must carry that
        // URL.
        TestConfigs.store(app, "\"PolicyUrl\": \"https://example.org/policy\"");
        Activity permission = Robolectric.buildActivity(permissionActivity.class).setup().get();
        android.text.Spanned terms = (android.text.Spanned) ((android.widget.TextView) permission.findViewById(R.id.txtTerms)).getText();
        assertEquals("Accept our Privacy Policy and Terms of Use.", terms.toString());
        assertEquals("https://example.org/policy", terms.getSpans(0, terms.length(), android.text.style.URLSpan.class)[0].getURL());
    }
}
