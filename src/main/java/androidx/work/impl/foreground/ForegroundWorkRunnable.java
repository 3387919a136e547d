package androidx.work.impl.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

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
    // A missing work spec is skipped.
    WorkSpec workSpec = this.database.workSpecDao().getWorkSpec(this.workSpecId);
    if (workSpec != null && workSpec.hasConstraints()) {
      // Map, set and tracker are updated under the dispatcher's lock so other threads see them
      // together.
      synchronized (this.tracker.mLock) {
        this.tracker.mWorkSpecById.put(this.workSpecId, workSpec);
        this.tracker.mTrackedWorkSpecs.add(workSpec);
        // The tracker receives the whole tracked set, not just the new spec.
        this.tracker.mConstraintsTracker.replace(this.tracker.mTrackedWorkSpecs);
      }
    }
  }
}
