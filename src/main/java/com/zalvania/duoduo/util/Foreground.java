/*
 * Keeps a running count of the activities that are between onActivityStarted and
 * onActivityStopped. The count lives in one callback object that init registers with the
 * Application. A repeat init finds the static instance and registers nothing more.
 */
package com.zalvania.duoduo.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities: the app is in the foreground while at least one is started.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    /**
     * Not clamped: two starts and one stop leave 1, and the other lifecycle callbacks never touch
     * it.
     */
    private int started;

    public static void init(Application app) {
        if (instance == null) {
            instance = new Foreground();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
