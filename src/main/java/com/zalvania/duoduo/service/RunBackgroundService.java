/*
 * Partner of KeepBackgroundService: on create, on each start and on destroy, it launches that
 * service if it is not running. While alive, it listens for minute ticks and screen on and off
 * through a runtime-registered WakeReceiver. The receiver is held in a field, so onDestroy
 * unregisters the same object that was registered. Because it returns START_STICKY, the system
 * recreates it after a kill, and onCreate then re-arms both the partner check and the receiver.
 */
package com.zalvania.duoduo.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalvania.duoduo.service.broadcast.WakeReceiver;

public class RunBackgroundService extends Service {

    public static final String TAG = "runservice";

    private boolean mShow = false;

    private WakeReceiver wakeReceiver;

    public int onStartCommand(Intent intent, int flags, int startId)

    {

        startKeepService();
        registerWakeReceiver();

        // START_STICKY recreates the service after a kill without redelivering the intent.
        return Service.START_STICKY;

    }

    /**
     * Reached from both onCreate and onStartCommand, so a first start passes through here twice.
     */
    private void registerWakeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Time ticks reach only receivers registered in code, which is why this filter is set up
        // here, not in the manifest.
        filter.addAction(Intent.ACTION_TIME_TICK);//每分钟变化action
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        // Reuses one receiver for every registration, so the single unregister call in onDestroy
        // targets this same object.
        if (wakeReceiver == null) {

            wakeReceiver = new WakeReceiver();

        }
        this.registerReceiver(wakeReceiver, filter);
    }

    public void onCreate()

    {

        super.onCreate();

        startKeepService();
        registerWakeReceiver();

    }

    public IBinder onBind(Intent intent)

    {

        return null;

    }

    public void onDestroy()

    {

        super.onDestroy();

        // The partner start is requested before the receiver is dropped, so a restart is always
        // asked for even as the ticks stop.
        startKeepService();
        this.unregisterReceiver(wakeReceiver);

    }

    private void startKeepService()

    {

        // Compares against KeepBackgroundService.TAG, so the check depends on that constant
        // matching the running service's name.
        if (!ServiceMangerUtils.isServiceWorked(this, KeepBackgroundService.TAG))

        {

            // 启动服务

            Intent service = new Intent(this, KeepBackgroundService.class);

            startService(service);

        }


    }


}
