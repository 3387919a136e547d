/* Stand-in for the consent SDK's component builder: takes the configuration, builds the component.
 * */
package com.google.android.gms.internal.consent_sdk;

public interface zzas {
    zzas zza(zzbc config);

    zzat zzb();
}
