/*
 * Tests UploadCallback in two roles under Robolectric. The first is a cue timeline built from
 * parallel arrays of cues and event times. The second is the completion callback for an upload on
 * a zzkt service whose fields are set by hand around an in-memory SQLite table of three queued
 * rows. Three calls in turn, with statuses 204, 200 and 503, share one service and database, so
 * each call starts from the state the previous one left.
 */
package upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzkt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import measurement.QueueStore;

import com.lanmelix.applock.password.TestConfigs;

@RunWith(RobolectricTestRunner.class)
public class UploadCallbackTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void cueTimelineFindsTheNextEventAndTheCueInForce() {
        Cue first = new Cue.Builder().setText("A").build();
        Cue third = new Cue.Builder().setText("C").build();
        // Traced from the asserts: getCues(5) is empty because it comes before the first time, and
        // getCues(10) gives the first cue. The null cue at 20 leaves nothing in force up to 30, so
        // getCues(25) is empty, and getCues(35) gives the third cue.
        UploadCallback timeline = new UploadCallback(new Cue[]{first, null, third}, new long[]{10, 20, 30});
        assertEquals(3, timeline.getEventTimeCount());
        assertEquals(20, timeline.getEventTime(1));
        assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(3));
        assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(-1));
        // This gives the index of the first time strictly after the one given: 5 gives 0, 10 gives
        // 1, and 30 gives -1 since no later time exists.
        assertEquals(0, timeline.getNextEventTimeIndex(5));
        assertEquals(1, timeline.getNextEventTimeIndex(10));
        assertEquals(-1, timeline.getNextEventTimeIndex(30));
        assertEquals(List.of(), timeline.getCues(5));
        assertEquals(List.of(first), timeline.getCues(10));
        assertEquals(List.of(), timeline.getCues(25));
        assertEquals(List.of(third), timeline.getCues(35));
    }

    @Test
    public void uploadsDeleteTheirQueuedRowsOrBackOff() {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE queue (data TEXT)");
        database.execSQL("INSERT INTO queue VALUES ('a'), ('b'), ('c')");
        zzkt service = new zzkt();
        service.c = new QueueStore(service, database);
        service.b = new zzen();
        service.x = new ArrayList<>(List.of(9L, 1L));
        service.y = new ArrayList<>(List.of(9L));
        service.t = true;
        // The 204 call, with these lists, removes one queued row (3 to 2), sets o to 0 and clears
        // t.
        new UploadCallback(service, "app").onUploadComplete("app", 204, null, null, Map.of());
        assertEquals(2, DatabaseUtils.queryNumEntries(database, "queue"));
        assertTrue(service.i.zzc.value > 0);
        assertEquals(0, service.o);
        assertFalse(service.t);

        service.x = new ArrayList<>(List.of(9L, 2L));
        // With the second list value changed to 2, a 200 removes no further row and leaves o
        // non-zero.
        new UploadCallback(service, "app").onUploadComplete("app", 200, null, null, Map.of());
        assertEquals(2, DatabaseUtils.queryNumEntries(database, "queue"));
        assertNotEquals(0, service.o);

        service.x = new ArrayList<>(List.of(2L));
        // A 503 deletes nothing and raises the two counters checked below.
        new UploadCallback(service, "app").onUploadComplete("app", 503, null, null, Map.of());
        assertEquals(2, DatabaseUtils.queryNumEntries(database, "queue"));
        assertTrue(service.i.zzb.value > 0);
        assertTrue(service.i.zzd.value > 0);
    }
}
