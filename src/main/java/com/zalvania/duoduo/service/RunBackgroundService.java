package com.zalvania.duoduo.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalvania.duoduo.service.broadcast.WakeReceiver;

public class RunBackgroundService extends Service {

    public static final String TAG = "runservice";

    private boolean mShow = false;

    private WakeReceiver myBroadcast;

    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)

    {

        startServiceOne();
        sendBroadcast();

        return Service.START_STICKY;

    }

    private void sendBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);//每分钟变化action
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        if (myBroadcast == null) {

            myBroadcast = new WakeReceiver();

        }
        this.registerReceiver(myBroadcast, filter);
    }

    public void onCreate()

    {

        super.onCreate();

        startServiceOne();
        sendBroadcast();

    }

    public IBinder onBind(Intent paramIntent)

    {

        return null;

    }

    public void onDestroy()

    {

        super.onDestroy();

        startServiceOne();
        this.unregisterReceiver(myBroadcast);

    }

    private void startServiceOne()

    {

        Boolean isRun = ServiceMangerUtils.isServiceWorked(this, "keepservice");

        if (!isRun)

        {

            // 启动服务

            Intent service = new Intent(this, KeepBackgroundService.class);

            startService(service);

        }


    }


}
