/* Stand-in for the consent SDK's component: holds its dependencies and configuration. */
package consent;

import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzbc;

public final class ConsentComponent implements zzat {
    public final zzaj dependencies;
    public final zzbc config;

    public ConsentComponent(zzaj dependencies, zzbc config) {
        this.dependencies = dependencies;
        this.config = config;
    }
}
