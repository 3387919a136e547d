/* Stand-in for an SDK's storage singleton (not served): the context and the values it keeps. */
package storage;

import android.content.Context;

import java.util.HashMap;

public final class StorageHelper {
    public static StorageHelper instance;
    public final Context context;
    public final HashMap<String, Object> values;

    public StorageHelper(Context context, HashMap<String, Object> values) {
        this.context = context;
        this.values = values;
    }
}
