/* Stand-in for the crash-reporting SDK's collection switch (not served): stored in its own preferences. */
package crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

import core.AppInfo;

public final class DataCollectionHelper {
    public boolean overridden;
    public AppInfo appInfo;
    public Boolean cachedEnabled;
    public SharedPreferences prefs;
    public final Object lock = new Object();
    public boolean initialized;
    public TaskCompletionSource<Void> initTask = new TaskCompletionSource<>();

    public DataCollectionHelper(AppInfo appInfo) {
        this.appInfo = appInfo;
        prefs = appInfo.context.getSharedPreferences("crash_collection", Context.MODE_PRIVATE);
    }

    public Boolean readDefaultEnabled(Context context) {
        // Always true in this stub; the SDK reads the firebase_crashlytics_collection_enabled
        // manifest meta-data instead.
        return true;
    }

    public synchronized boolean isCollectionEnabled() {
        return cachedEnabled != null ? cachedEnabled : prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
    }
}
