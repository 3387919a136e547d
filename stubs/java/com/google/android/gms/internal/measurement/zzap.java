/* Stand-in for the measurement SDK's value type. */
package com.google.android.gms.internal.measurement;

public interface zzap {
}
