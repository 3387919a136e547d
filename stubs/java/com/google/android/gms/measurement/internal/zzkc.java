/* Stand-in for a measurement SDK service type, only named by a constructor of the app's
 * NotificationUrlProvider. */
package com.google.android.gms.measurement.internal;

public class zzkc {
}
