/*
 * Click listener that ThemeResponseCallback hands to PatternThemeAdapter; it only keeps that
 * callback, whose owner is the activity.
 */
package com.lanmelix.applock.password.AllActivity;

import app.adapter.PatternThemeAdapter;

public final class ThemeItemClickListener implements PatternThemeAdapter.ThemeClickListener {
    public final ThemeResponseCallback callback;

    public ThemeItemClickListener(ThemeResponseCallback themeResponseCallback) {
        this.callback = themeResponseCallback;
    }
}
