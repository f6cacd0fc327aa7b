package com.zalvania.duoduo.service;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceMangerUtils {
    /**
     * Whether a service of this app is running. name is a service's TAG ("runservice",
     * "keepservice") or a class name, full or its ending.
     */
    public static boolean isServiceWorked(Context context, String name) {
        if (RunBackgroundService.TAG.equals(name)) {
            name = RunBackgroundService.class.getName();
        } else if (KeepBackgroundService.TAG.equals(name)) {
            name = KeepBackgroundService.class.getName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().endsWith(name)) {
                return true;
            }
        }
        return false;
    }
}
