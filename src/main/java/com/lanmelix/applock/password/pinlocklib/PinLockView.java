/*
 * Builds a 4-by-3 grid of text keys in code and keeps the typed PIN as a string. Each press goes
 * through onKey, which edits the string, refreshes the dots and then tells the listener.
 * setPinLength and clearPin also refresh the dots but notify no listener.
 */
package com.lanmelix.applock.password.pinlocklib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pinlock.PinLockListener;

/**
 * A keypad of the digits 0 to 9 and a delete key. Digits add up to the PIN length, which is then
 * handed to the listener; indicatorDots, when set, shows how many digits are typed.
 */
public class PinLockView extends LinearLayout {
    public IndicatorDots indicatorDots;
    private PinLockListener listener;
    private int pinLength = 4;
    private String pin = "";
    /**
     * Slots 0 to 8 hold keys 1 to 9, slot 9 holds 0 and slot 10 holds Delete; the blank cell has
     * no slot.
     */
    private final TextView[] keys = new TextView[11];

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Delete"};
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                // Every third label starts a new row with height 0 and weight 1, so the four rows
                // split the height evenly.
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            TextView key = new TextView(context);
            key.setText(labels[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(labels[i].length() == 1 ? 24 : 14);
            key.setTextColor(0xffffffff);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            int margin = (int) (8 * getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin);
            row.addView(key, params);
            if (labels[i].isEmpty()) {
                // INVISIBLE keeps the blank cell's space, so 0 sits under 8.
                key.setVisibility(INVISIBLE);
                continue;
            }
            // Labels after the blank shift down one slot: index 10 (0) goes to slot 9, and index
            // 11 (Delete) goes to slot 10.
            keys[i < 9 ? i : i - 1] = key;
            final String label = labels[i];
            key.setOnClickListener(view -> onKey(label));
        }
    }

    private void onKey(String label) {
        if (label.equals("Delete")) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin = pin + label;
        } else {
            // A digit past the set length is dropped, with no dot update and no listener call.
            return;
        }
        updateDots();
        if (listener == null) {
            return;
        }
        // With pinLength 4, typing 1, 2 and 3 gives three onPinChanged calls. The fourth digit
        // gives onPinComplete("1234"), and deleting back to no digits gives onPinEmpty.
        if (pin.length() == pinLength) {
            listener.onPinComplete(pin);
        } else if (pin.isEmpty()) {
            listener.onPinEmpty();
        } else {
            listener.onPinChanged();
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
            indicatorDots.updateDot(pin.length());
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        updateDots();
    }

    public void setTextColor(int color) {
        // Covers only the ten digit keys; setDeleteButtonColor colours the delete key.
        for (int i = 0; i < 10; i++) {
            keys[i].setTextColor(color);
        }
    }

    public void setDeleteButtonColor(int color) {
        keys[10].setTextColor(color);
    }

    public void setmButtonBackgroundDrawabled(Drawable drawable) {
        for (int i = 0; i < 10; i++) {
            // Each digit key gets its own copy from the constant state, so keys do not share one
            // drawable's bounds and state. Without a constant state, the given drawable is set as
            // it is.
            keys[i].setBackground(drawable == null || drawable.getConstantState() == null ? drawable
                    : drawable.getConstantState().newDrawable(getResources()));
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void clearPin() {
        pin = "";
        updateDots();
    }
}
