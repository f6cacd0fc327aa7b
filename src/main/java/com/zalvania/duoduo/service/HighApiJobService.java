/*
 * Job that, whenever the system runs it, starts RunBackgroundService if that service is not
 * already running. It needs API 21 or later, because JobService was added there.
 */
package com.zalvania.duoduo.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zalvania.duoduo.MyApplication;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HighApiJobService extends JobService {

    private static final String TAG = HighApiJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "onStartJob");
        // Matches by the service's TAG, so an already running instance is left alone and not
        // started again.
        if (!ServiceMangerUtils.isServiceWorked(MyApplication.getInstance(), RunBackgroundService.TAG)) {
            Intent intent = new Intent(MyApplication.getInstance(), RunBackgroundService.class);
            startService(intent);
        }
        // False tells the scheduler the work ended on return, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.d(TAG, "onStopJob");

        // False means a job stopped early is not rescheduled by the system.
        return false;
    }

}
