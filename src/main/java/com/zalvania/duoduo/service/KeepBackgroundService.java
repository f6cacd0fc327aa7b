package com.zalvania.duoduo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class KeepBackgroundService extends Service {

    public static final String TAG = "keepservice";

    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)

    {

        startServiceOne();

        return Service.START_REDELIVER_INTENT;

    }

    public void onCreate()

    {

        super.onCreate();
        Log.e(TAG, "服务创建了");
        startServiceOne();

    }

    public IBinder onBind(Intent paramIntent)

    {

        return null;

    }

    public void onDestroy()

    {

        super.onDestroy();
        Log.e(TAG, "服务销毁了");
        startServiceOne();

    }

    private void startServiceOne()

    {

        if (!ServiceMangerUtils.isServiceWorked(this, "runservice")) {
            startService(new Intent(this, RunBackgroundService.class));
        }

    }


}
