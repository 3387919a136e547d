/* Stand-in for the measurement SDK's scope function interface: takes a value, gives a scope. */
package transform;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface BundleTransformer {
    zzg apply(zzap value);
}
