package preload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the listener on the UI thread once the calling screen has finished creating.
 */
public final class AdPreloader {

    public interface PreloadListener {
        void onPreloadComplete();
    }

    public AdPreloader(Activity activity, PreloadListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onPreloadComplete);
    }
}
