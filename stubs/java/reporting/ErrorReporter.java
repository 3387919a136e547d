/* Stand-in for the crash-reporting SDK (not served): recorded exceptions go to the Android log;
 * nothing is sent. */
package reporting;

import android.util.Log;

import core.AppInfo;
import crash.CrashReportCore;

public final class ErrorReporter {
    private static ErrorReporter instance;
    public final CrashReportCore core;

    private ErrorReporter() {
        core = new CrashReportCore(AppInfo.instance);
    }

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public synchronized void logException(Throwable throwable) {
        Log.e("ErrorReporter", "recorded", throwable);
    }

    public void sendReports() {
    }
}
