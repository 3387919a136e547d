/*
 * Sends input through the views' own touch and click handling, so tests exercise the same
 * listeners a user would. Pattern gestures are built from grid coordinates, and keypad keys are
 * found by their visible label.
 */
package com.lanmelix.applock.password.AllActivity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmelix.applock.password.Mainutils.PatternLockView;

/**
 * Test helper: draws a pattern through dots 1-9 and types a PIN on the keypad, as a finger would.
 */
public final class LockInput {

    public static void draw(PatternLockView view, int... ids) {
        // Every event uses one uptime value for both its down time and its event time.
        long time = SystemClock.uptimeMillis();
        // This emits ids.length + 1 events: a down on the first dot, moves through the rest, and
        // an up on the last through the clamped index. Dot 5 maps to the view's centre, (1.5/3 of
        // width, 1.5/3 of height).
        for (int i = 0; i <= ids.length; i++) {
            int id = ids[Math.min(i, ids.length - 1)];
            float x = ((id - 1) % 3 + 0.5f) * view.getWidth() / 3f;
            float y = ((id - 1) / 3 + 0.5f) * view.getHeight() / 3f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ids.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        }
    }

    /**
     * Each digit's key is found by label. If no key matches, key() returns null and performClick
     * throws NullPointerException.
     */
    public static void type(View keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            key(keypad, String.valueOf(digit)).performClick();
        }
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * label, or null if none does. contentEquals compares against the CharSequence without needing
     * a String.
     */
    private static View key(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
