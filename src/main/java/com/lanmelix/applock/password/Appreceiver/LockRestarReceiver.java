package com.lanmelix.applock.password.Appreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.AppsServices.WorkerService;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

import service.ServiceStarter;

/**
 * Brings the lock service back when it was destroyed ("lockservice") or when the keep-alive alarm
 * fires ("startlockserviceFromAM"), as long as the lock is on. Where the system refuses a
 * foreground start from the background, WorkerService polls instead.
 */
public class LockRestarReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!SharedPrefsHelper.getInstance().getBoolean("app_lock_state")) {
            return;
        }
        ServiceStarter starter = ServiceStarter.getInstance();
        starter.context = context;
        if (starter.isRunning(LockAppService.class)) {
            return;
        }
        try {
            starter.startService(LockAppService.class);
        } catch (IllegalStateException e) {
            WorkManager.getInstance(context).enqueueUniqueWork(WorkerService.class.getName(), ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(WorkerService.class));
        }
    }
}
