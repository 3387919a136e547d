/*
 * Robolectric test that the foreground dispatcher tracks a work item only when its WorkSpec has
 * constraints: two specs, one requiring charging and one free, are inserted into the WorkManager
 * database, ForegroundWorkRunnable is run for each id, and the dispatcher's collections are then
 * read. WorkManager is built on direct executors so every step finishes on the test thread before
 * the assertions.
 */
package androidx.work.impl.foreground;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import com.lanmelix.applock.password.TestConfigs;

@RunWith(RobolectricTestRunner.class)
public class ForegroundWorkRunnableTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    /**
     * A worker that only succeeds; the test needs a class to build requests from, not any work
     * done.
     */
    public static class NoWork extends Worker {
        public NoWork(Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    @Test
    public void onlyWorkWithConstraintsIsTracked() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as both executors makes queued tasks run synchronously on the calling
        // thread.
        WorkManagerImpl workManager = new WorkManagerImpl(context,
                new Configuration.Builder().setExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(Runnable::run), true);
        WorkDatabase database = workManager.getWorkDatabase();
        WorkSpec charging = new OneTimeWorkRequest.Builder(NoWork.class)
                .setConstraints(new Constraints.Builder().setRequiresCharging(true).build()).build().getWorkSpec();
        WorkSpec free = new OneTimeWorkRequest.Builder(NoWork.class).build().getWorkSpec();
        database.workSpecDao().insertWorkSpec(charging);
        database.workSpecDao().insertWorkSpec(free);

        SystemForegroundDispatcher dispatcher = new SystemForegroundDispatcher(context, workManager,
                new WorkConstraintsTracker(context, workManager.getWorkTaskExecutor(), null));
        // The third id has no row, so the test also requires that running on it neither throws nor
        // adds anything.
        for (String id : new String[]{charging.id, free.id, "missing"}) {
            new ForegroundWorkRunnable(dispatcher, database, id).run();
        }
        assertEquals(Set.of(charging.id), dispatcher.mWorkSpecById.keySet());
        // The unconstrained spec is absent from both collections although it is in the database.
        assertEquals(Set.of(charging), dispatcher.mTrackedWorkSpecs);
    }
}
