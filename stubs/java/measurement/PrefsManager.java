/* Stand-in for the measurement SDK's upload callback interface. */
package measurement;

import java.util.Map;

public interface PrefsManager {
    void onUploadComplete(String id, int responseCode, Throwable error, byte[] response, Map headers);
}
