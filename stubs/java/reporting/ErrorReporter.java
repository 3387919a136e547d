/*
 * Stand-in for the crash-reporting SDK (not served): recorded exceptions go to the Android log and
 * are kept until sent.
 */
package reporting;

import android.util.Log;

import core.AppInfo;
import crash.CrashReportCore;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {
    private static ErrorReporter instance;
    public final CrashReportCore core;
    private final List<Throwable> pending = new ArrayList<>();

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
        pending.add(throwable);
    }

    public synchronized void sendReports() {
        if (core.dataCollection.isCollectionEnabled()) {
            pending.clear();
        }
    }
}
