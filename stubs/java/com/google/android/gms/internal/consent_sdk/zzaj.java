/* Stand-in for the consent SDK's component dependencies, handed to the consent component builder.
 * */
package com.google.android.gms.internal.consent_sdk;

public class zzaj {
}
