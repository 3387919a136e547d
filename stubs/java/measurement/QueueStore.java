/* Stand-in for the measurement SDK's store of queued bundles: the "queue" table of a SQLite
 * database; a failed upload leaves its rows queued. */
package measurement;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.measurement.internal.zzkt;

import java.util.List;

public class QueueStore {
    public final zzkt owner;
    public final SQLiteDatabase database;

    public QueueStore(zzkt owner, SQLiteDatabase database) {
        this.owner = owner;
        this.database = database;
    }

    public void zzw() {
        database.beginTransaction();
    }

    public void zzg() {
    }

    public void checkInitialized() {
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void onUploadFailed(List rowIds) {
    }
}
