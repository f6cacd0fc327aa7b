/*
 * Logs an error-level message when one of four system broadcasts arrives: the per-minute time
 * tick, boot completed, screen on or screen off. Any other action matches none of the checks and
 * is ignored.
 */
package com.zalvania.duoduo.service.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WakeReceiver extends BroadcastReceiver {
    private static final String TAG = WakeReceiver.class.getSimpleName();

    private boolean isServiceRunning = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Each check is a separate if, but an intent carries one action, so at most one branch
        // runs.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            Log.e(TAG, "时间变化了");
        }
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.e(TAG, "手机重启了");
        }
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Log.e(TAG, "屏幕解锁了");
        }

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.e(TAG, "屏幕关闭了");
        }
    }
}
