/* Stand-in for the measurement SDK's variable scope: child scopes and the variables set in them. */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class zzg {
    public final zzg parent;
    public final Map<String, zzap> variables = new HashMap<>();

    public zzg(zzg parent) {
        this.parent = parent;
    }

    /** A new scope under this one. */
    public zzg zza() {
        return new zzg(this);
    }

    /** Sets a variable in this scope. */
    public void zzf(String name, zzap value) {
        variables.put(name, value);
    }
}
