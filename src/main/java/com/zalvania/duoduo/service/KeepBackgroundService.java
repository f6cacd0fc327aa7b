/*
 * One half of a pair of services that restart each other. When this one is created, started or
 * destroyed, it launches RunBackgroundService if that service is missing, and RunBackgroundService
 * does the same for this one. So whichever survives can bring the other back.
 */
package com.zalvania.duoduo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class KeepBackgroundService extends Service {

    /**
     * Name that RunBackgroundService passes to isServiceWorked to test whether this service is
     * running.
     */
    public static final String TAG = "keepservice";

    public int onStartCommand(Intent intent, int flags, int startId)

    {

        startRunService();

        // Asks the system to recreate the service after it is killed and redeliver the last
        // intent.
        return Service.START_REDELIVER_INTENT;

    }

    public void onCreate()

    {

        super.onCreate();
        Log.e(TAG, "服务创建了");
        startRunService();

    }

    public IBinder onBind(Intent intent)

    {

        return null;

    }

    public void onDestroy()

    {

        super.onDestroy();
        Log.e(TAG, "服务销毁了");
        // Runs on the way down, so the partner is asked to start even while this service ends.
        startRunService();

    }

    private void startRunService()

    {

        if (!ServiceMangerUtils.isServiceWorked(this, RunBackgroundService.TAG)) {
            startService(new Intent(this, RunBackgroundService.class));
        }

    }


}
