/* Stand-in for the legacy multidex extractor (library internals): every VM this app runs on loads
 * secondary dex files itself, so there is nothing to extract. */
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDexExtractor {
    public static final HashSet<File> installedApks = new HashSet<>();
    public static final boolean isVmMultidexCapable = true;

    public static void install(Context context, File sourceApk, File dataDir) {
        installedApks.add(sourceApk);
    }
}
