/* Stand-in for the measurement SDK's network monitor. */
package com.google.android.gms.measurement.internal;

public class zzen {
    public boolean connected;

    public boolean zza() {
        return connected;
    }
}
