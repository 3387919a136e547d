/* Stand-in for the consent SDK's request configuration. */
package com.google.android.gms.internal.consent_sdk;

public class zzbc {
}
