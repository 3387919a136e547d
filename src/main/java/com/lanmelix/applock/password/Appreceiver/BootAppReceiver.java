/*
 * On any broadcast, starts the app-list service through ServiceStarter. When the stored
 * app_lock_state flag is true, it also starts the lock service and a watchdog.
 */
package com.lanmelix.applock.password.Appreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmelix.applock.password.AppsServices.AppsListService;
import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

import service.ServiceStarter;

public class BootAppReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ServiceStarter listStarter = ServiceStarter.getInstance();
        // The instance from getInstance gets this receiver's context before each start call; the
        // same assignment is repeated for each starter below.
        listStarter.context = context;
        listStarter.startService(AppsListService.class);
        // Lock services start only when app_lock_state is true; a missing key counts as false.
        if (SharedPrefsHelper.getInstance().getBooleanWithDefault("app_lock_state", false)) {
            ServiceStarter lockStarter = ServiceStarter.getInstance();
            lockStarter.context = context;
            lockStarter.startService(LockAppService.class);
            ServiceStarter taskStarter = ServiceStarter.getInstance();
            taskStarter.context = context;
            taskStarter.startWatchdog();
        }


    }
}
