package app.core;

import android.graphics.Typeface;

/**
 * Hands a loaded font to the caller, through ResultDispatcher.
 */
public final class FontResultHandler {

    public interface FontLoadCallback {
        void onFontLoaded(Typeface typeface);
    }
}
