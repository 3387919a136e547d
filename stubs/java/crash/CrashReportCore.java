/* Stand-in for the crash-reporting SDK's core (not served). */
package crash;

import core.AppInfo;

public final class CrashReportCore {
    public final DataCollectionHelper dataCollection;

    public CrashReportCore(AppInfo appInfo) {
        dataCollection = new DataCollectionHelper(appInfo);
    }
}
