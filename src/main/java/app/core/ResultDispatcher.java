package app.core;

import android.graphics.Typeface;

import java.util.Map;

import app.events.Event;
import app.events.EventListener;

/**
 * Runnable that either hands a loaded typeface to a font callback (kind 0) or passes an event to
 * the listener stored as the key of a map entry (any other kind).
 */
public final class ResultDispatcher implements Runnable {
    public final int kind;                 // 0 = font callback, otherwise map-entry listener
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        // Kind selects how target and argument are cast; a mismatched pair throws
        // ClassCastException when run.
        switch (this.kind) {
            case 0:
                ((FontResultHandler.FontLoadCallback) this.target).onFontLoaded((Typeface) this.argument);
                return;
            default:
                // Only the entry's key is used as the listener; the entry's value is ignored.
                Map.Entry entry = (Map.Entry) this.target;
                Event result = (Event) this.argument;
                ((EventListener) entry.getKey()).onEvent(result);
        }
    }

    public ResultDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
