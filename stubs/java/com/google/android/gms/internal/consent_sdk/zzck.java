/* Stand-in for the consent SDK's builder check: a required part must have been set. */
package com.google.android.gms.internal.consent_sdk;

public final class zzck {

    public static <T> T zzb(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return value;
    }
}
