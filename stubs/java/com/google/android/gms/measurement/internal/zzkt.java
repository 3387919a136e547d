/* Stand-in for the measurement SDK's upload service: the state and calls that the app's
 * upload.UploadCallback reaches. Times are kept, messages go to the Android log, and no next upload
 * is scheduled. */
package com.google.android.gms.measurement.internal;

import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.ArrayList;
import java.util.List;

import measurement.QueueStore;

public class zzkt {
    /** Row ids of the bundles being uploaded. */
    public List x;
    /** Row ids whose failed delete is tolerated. */
    public ArrayList y;
    /** When the next upload is due. */
    public long z;
    /** When uploads were disabled, 0 while enabled. */
    public long o;
    /** Whether an upload is in flight. */
    public boolean t;
    public final Times i = new Times();
    public zzen b;
    public QueueStore c;
    public final Logger logger = new Logger();

    /** Backoff (zzb), last success (zzc) and last failure (zzd) times. */
    public static final class Times {
        public final Time zzb = new Time();
        public final Time zzc = new Time();
        public final Time zzd = new Time();
    }

    public static final class Time {
        public long value;

        public void zzb(long value) {
            this.value = value;
        }
    }

    public static final class Logger {
        public Logger zzj() {
            return this;
        }

        public Logger zzd() {
            return this;
        }

        public void zzb(String message, Object value) {
            Log.i("Measurement", message + ": " + value);
        }

        public void zzc(String message, Object first, Object second) {
            Log.i("Measurement", message + ": " + first + ", " + second);
        }
    }

    public static void D(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public zzkt zzaz() {
        return this;
    }

    public void zzg() {
    }

    public void b() {
    }

    public Clock zzav() {
        return DefaultClock.getInstance();
    }

    public Logger zzay() {
        return logger;
    }

    public void y() {
    }

    public boolean A() {
        return false;
    }

    public void p() {
    }

    public void w() {
    }
}
