/*
 * Serves three interfaces from two untyped fields whose contents depend on the constructor. As a
 * Subtitle, payload holds ascending event times as a long[] and source a parallel Cue[], searched
 * by binary search. As a consent builder, source holds the zzaj component, and zza stores the zzbc
 * config in payload before zzb builds a ConsentComponent from both. As an upload callback, payload
 * holds the zzkt service, and onUploadComplete deletes delivered queue rows on success or hands
 * them to onUploadFailed otherwise.
 */
package upload;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.internal.consent_sdk.zzck;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzkt;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import measurement.PrefsManager;
import measurement.QueueStore;

import com.google.android.exoplayer2.util.Util;

/**
 * Shared holder acting as a cue timeline, a consent builder and an upload callback;
 * what {@code source} and {@code payload} hold depends on the constructor used.
 */
public final class UploadCallback implements Subtitle, zzas, PrefsManager {


    /**
     * Used on the consent path; payload stays null until zza supplies the config.
     */
    public UploadCallback(zzaj component) {
        this.source = component;
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        // With inclusive and stayInBounds both false, this finds the first time strictly after the
        // given one: for times {0, 1000, 2000}, time 1000 gives 2, while time 2500 gives 3, which
        // equals the length and becomes -1.
        int index = Util.binarySearchCeil((long[]) payload, time, false, false);
        return index < ((long[]) payload).length ? index : -1;
    }

    public Object payload;

    @Override
    public final int getEventTimeCount() {
        return ((long[]) payload).length;
    }

    public Object source;

    public UploadCallback(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public long getEventTime(int index) {
        config.ConfigHolder.checkArgument(index >= 0);
        config.ConfigHolder.checkArgument(index < ((long[]) payload).length);
        return ((long[]) payload)[index];
    }

    @Override
    public void onUploadComplete(String id, int responseCode, Throwable error, byte[] response, Map headers) {
        zzkt service = (zzkt) this.payload;
        service.zzaz().zzg();
        service.b();
        try {
            byte[] body = response;
            // A null response is treated as an empty body, so the logged size is 0.
            if (response == null) {
                body = new byte[0];
            }
            // service.x must hold the row ids here; they are read and x is set to null before the
            // outcome is checked.
            List rowIds = Preconditions.checkNotNull(service.x);
            service.x = null;
            boolean isSuccessCode = true;
            // Only 200 and 204 count as success, and only together with a null error; for example
            // 204 with no error deletes the rows, while 500 or any thrown error takes the retry
            // branch.
            if (responseCode != 200 && responseCode != 204) {
                isSuccessCode = false;
            }
            if (isSuccessCode && error == null) {
                try {
                    service.i.zzc.zzb(service.zzav().currentTimeMillis());
                    service.i.zzd.zzb(0L);
                    service.y();
                    service.zzay().zzj().zzc("Successful upload. Got network response. code, size", Integer.valueOf(responseCode), Integer.valueOf(body.length));
                    QueueStore store = service.c;
                    zzkt.D(store);
                    store.zzw();
                    try {
                        Iterator it = rowIds.iterator();
                        while (it.hasNext()) {
                            long rowId = ((Long) it.next()).longValue();
                            try {
                                QueueStore queueStore = service.c;
                                zzkt.D(queueStore);
                                queueStore.zzg();
                                queueStore.checkInitialized();
                                SQLiteDatabase database = queueStore.getDatabase();
                                String[] whereArgs = {String.valueOf(rowId)};
                                try {
                                    // Each id must delete exactly one queue row; any other count
                                    // raises SQLiteException, which is logged and rethrown.
                                    if (database.delete("queue", "rowid=?", whereArgs) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    queueStore.owner.zzay().zzd().zzb("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // The failure is tolerated only when the id appears in service.y;
                                // otherwise it propagates past setTransactionSuccessful to the
                                // outer catch, which records elapsedRealtime in service.o.
                                ArrayList toleratedRowIds = service.y;
                                if (toleratedRowIds == null || !toleratedRowIds.contains(Long.valueOf(rowId))) {
                                    throw e;
                                }
                            }
                        }
                        QueueStore successStore = service.c;
                        zzkt.D(successStore);
                        successStore.setTransactionSuccessful();
                    } finally {
                        // In a finally block, so the transaction is ended even when a delete
                        // fails.
                        QueueStore endStore = service.c;
                        zzkt.D(endStore);
                        endStore.endTransaction();
                    }
                    service.y = null;
                    zzen network = service.b;
                    zzkt.D(network);
                    if (network.zza() && service.A()) {
                        service.p();
                    } else {
                        service.z = -1L;
                        service.y();
                    }
                    // service.o is reset to 0 only when the delete pass completed; the catch below
                    // sets it to the current elapsed time instead.
                    service.o = 0L;
                } catch (SQLiteException e) {
                    service.zzay().zzd().zzb("Database error while trying to delete uploaded bundles", e);
                    service.o = service.zzav().elapsedRealtime();
                    service.zzay().zzj().zzb("Disable upload, time", Long.valueOf(service.o));
                }
            } else {
                service.zzay().zzj().zzc("Network upload failed. Will retry later. code, error", Integer.valueOf(responseCode), error);
                service.i.zzd.zzb(service.zzav().currentTimeMillis());
                // 503 and 429 additionally stamp i.zzb with the current time, on top of the
                // failure time stored in i.zzd.
                if (responseCode == 503 || responseCode == 429) {
                    service.i.zzb.zzb(service.zzav().currentTimeMillis());
                }
                QueueStore failedStore = service.c;
                zzkt.D(failedStore);
                failedStore.onUploadFailed(rowIds);
                service.y();
            }
        } finally {
            // Runs on every outcome, including a rethrown exception: service.t is set false and
            // service.w() runs.
            service.t = false;
            service.w();
        }
    }

    @Override
    public List getCues(long time) {
        // With inclusive true this finds the last time at or before the given one: for times {0,
        // 1000, 2000}, time 1500 gives index 1 and that cue; time -1 gives -1 and an empty list,
        // as does a null cue slot.
        int index = Util.binarySearchFloor((long[]) payload, time, true, false);
        return index != -1 ? ((Cue[]) source)[index] != null ? Collections.singletonList(((Cue[]) source)[index]) : Collections.emptyList() : Collections.emptyList();
    }

    public UploadCallback(zzkt payload, String source) {
        this.payload = payload;
        this.source = source;
    }

    @Override
    public zzas zza(zzbc consentConfig) {
        // Returns this so the config call chains into zzb on the same object.
        this.payload = consentConfig;
        return this;
    }

    @Override
    public zzat zzb() {
        // payload must hold the config set by zza; it is passed to zzck.zzb with zzbc.class before
        // both fields build the ConsentComponent.
        zzck.zzb((zzbc) payload, zzbc.class);
        return new consent.ConsentComponent((zzaj) source, (zzbc) payload);
    }
}
