/*
 * Tests the screen that creates a pattern or PIN. The ISPATTREN extra picks the mode. An entry
 * made twice with the same value is saved in SharedPrefsHelper and closes the screen, while a
 * mismatched confirmation saves nothing. TestConfigs is stored before each test and reset after
 * it.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CreateSecificPattern_ActivityTest {

    @Before
    public void setUp() {
        TestConfigs.store(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    /**
     * The extra is put on the intent before the activity is built, and the main looper is drained
     * so work posted during startup has run.
     */
    static CreateSecificPattern_Activity start(boolean pattern) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSecificPattern_Activity.class);
        CreateSecificPattern_Activity activity = Robolectric.buildActivity(CreateSecificPattern_Activity.class,
                intent.putExtra("ISPATTREN", pattern)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Drags through the given dots (1 to 9, row by row) of a pattern view. */
    static void draw(View patternView, int... dots) {
        // Dots are numbered 1 to 9, row by row. Dot n maps to column (n-1)%3 and row (n-1)/3 at
        // the cell's centre. For example, dot 6 gives x = 2.5*cellWidth, y = 1.5*cellHeight.
        float cellWidth = patternView.getWidth() / 3f, cellHeight = patternView.getHeight() / 3f;
        // The loop makes dots.length + 1 events: a down on the first dot, moves through the rest,
        // and a final up on the last dot, reached by the clamped index. An empty dot list would
        // index -1.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)] - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            patternView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (dot % 3 + 0.5f) * cellWidth, (dot / 3 + 0.5f) * cellHeight, 0));
        }
    }

    /** Clicks the keys of a PIN pad that show the given digits. */
    static void type(ViewGroup pinView, String digits) {
        // For each digit, every child of pinView is cast to a ViewGroup of TextView keys, and
        // every key whose text equals the digit is clicked. A layout of any other shape throws
        // ClassCastException.
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < pinView.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) pinView.getChildAt(row);
                for (int key = 0; key < keys.getChildCount(); key++) {
                    if (((TextView) keys.getChildAt(key)).getText().toString().equals(String.valueOf(digit))) {
                        keys.getChildAt(key).performClick();
                    }
                }
            }
        }
    }

    @Test
    public void aPatternDrawnTwiceIsStored() {
        CreateSecificPattern_Activity activity = start(true);
        View patternView = activity.findViewById(R.id.patternLockView);
        draw(patternView, 1, 2, 3, 6);
        // After the first draw the prompt changes to ask for confirmation.
        assertEquals("Comform pattern lock", activity.textView_tag.getText().toString());
        draw(patternView, 1, 2, 3, 6);

        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // The pattern is stored as its dot numbers joined together, so 1, 2, 3, 6 becomes "1236".
        assertEquals("1236", prefs.getString("PATTENRM_PIN"));
        assertTrue(prefs.getBoolean("ISPATTERNCREATED"));
        assertTrue(prefs.getBoolean("ISPATTREN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMismatchedPatternIsRefused() {
        CreateSecificPattern_Activity activity = start(true);
        View patternView = activity.findViewById(R.id.patternLockView);
        draw(patternView, 1, 2, 3, 6);
        draw(patternView, 1, 4, 7, 8);

        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // An unset key reads as "", so nothing was saved and the screen stays open for another
        // try.
        assertEquals("", prefs.getString("PATTENRM_PIN"));
        assertFalse(prefs.getBoolean("ISPATTERNCREATED"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPinTypedTwiceIsStored() {
        CreateSecificPattern_Activity activity = start(false);
        ViewGroup pinView = activity.findViewById(R.id.pin_lock_view1);
        type(pinView, "4826");
        type(pinView, "4826");

        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // The PIN is stored under its own key and flag, separate from the pattern's.
        assertEquals("4826", prefs.getString("PIN_PIN"));
        assertTrue(prefs.getBoolean("ISPINCREATED"));
        assertTrue(activity.isFinishing());
    }
}
