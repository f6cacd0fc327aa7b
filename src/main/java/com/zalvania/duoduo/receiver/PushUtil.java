/*
 * Eager singleton that cancels the app notification posted under a fixed id and can zero a static
 * counter. The instance is built at class load, so getInstance never returns null. It registers as
 * an Observer, but its update method ignores every notification.
 */
package com.zalvania.duoduo.receiver;

import android.app.NotificationManager;
import android.content.Context;

import com.zalvania.duoduo.MyApplication;

import java.util.Observable;
import java.util.Observer;

public class PushUtil implements Observer {
    private static PushUtil instance = new PushUtil();

    public static PushUtil getInstance() {
        return instance;
    }

    private static final String TAG = PushUtil.class.getSimpleName();
    /**
     * Fixed id, so reset cancels only the notification posted under this id and leaves any others.
     */
    private final int pushId = 1;
    private static int pushNum;


    private PushUtil() {

    }

    public void update(Observable observable, Object data) {

    }

    public static void resetPushNum() {

        pushNum = 0;
    }

    public void reset() {
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(pushId);
    }
}
