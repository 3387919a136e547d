/* Stand-in for the crash-reporting SDK's app handle (not served): holds the application context. */
package core;

import android.content.Context;

public final class AppInfo {
    public static AppInfo instance;
    public Context context;

    public static void init(Context context) {
        instance = new AppInfo();
        instance.context = context.getApplicationContext();
    }

    public void checkState() {
        if (context == null) {
            throw new IllegalStateException("AppInfo is not initialized");
        }
    }
}
