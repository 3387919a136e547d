package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import app.workspec.WorkSpecQueriesImpl;
import app.workspec.WorkSpecRecord;

/**
 * Loads a work spec by id and, if it is trackable, adds it to the dispatcher's tracked work specs
 * and refreshes the tracker with the updated set.
 */
public final class ForegroundWorkRunnable implements Runnable {

  public final SystemForegroundDispatcher tracker;
  public final WorkDatabase database;
  public final String workSpecId;

  public ForegroundWorkRunnable(SystemForegroundDispatcher tracker, WorkDatabase database, String workSpecId) {
    this.tracker = tracker;
    this.database = database;
    this.workSpecId = workSpecId;
  }

  @Override
  public final void run() {
    // The cast assumes the query object is a WorkSpecQueriesImpl; a null result is skipped.
    WorkSpecRecord workSpec = ((WorkSpecQueriesImpl) this.database.p()).getById(this.workSpecId);
    if (workSpec != null && workSpec.isTrackable()) {
      // Map, set and tracker are updated under the dispatcher's lock so other threads see them
      // together.
      synchronized (this.tracker.f) {
        this.tracker.i.put(this.workSpecId, workSpec);
        this.tracker.j.add(workSpec);
        SystemForegroundDispatcher tracker = this.tracker;
        // The tracker receives the whole tracked set, not just the new spec.
        tracker.k.b(tracker.j);
      }
    }
  }
}
