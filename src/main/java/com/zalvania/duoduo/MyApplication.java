/*
 * Sets up process-wide state at start-up and hands it out through static members. onCreate
 * installs multidex, cancels notifications, records the instance and application context, and
 * loads the cached UserBean under "tab_user_bean". It then initialises the Umeng and WeChat share
 * SDKs, schedules a job on Lollipop and later, and starts RunBackgroundService when
 * ServiceMangerUtils.isServiceWorked returns false. The class also provides a lazily built Volley
 * queue, a list of activities that are finished together, and Glide option presets.
 */
package com.zalvania.duoduo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvania.duoduo.bean.UserBean;
import com.zalvania.duoduo.receiver.PushUtil;
import com.zalvania.duoduo.service.HighApiJobService;
import com.zalvania.duoduo.service.RunBackgroundService;
import com.zalvania.duoduo.service.ServiceMangerUtils;
import com.zalvania.duoduo.util.Foreground;
import com.zalvania.duoduo.util.Preference;
import com.zalvania.duoduo.wxapi.WxPayConsant;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {
    /**
     * Default Volley tag for queued requests; passing it to cancelPendingRequests cancels every
     * request added without its own tag.
     */
    public static final String TAG = "VolleyPatterns";
    /**
     * 全局Context，原理是因为MyApplication间接继承于Context
     */
    public static Context mContext;
    /**
     * The current user, or null; saveUserBean sets it and each isLogin call overwrites it from
     * preferences.
     */
    public static UserBean userBean;
    /**
     * Activities held here stay referenced until finishCreateHouseActivity finishes and removes
     * them.
     */
    public static List<Activity> createHouseList = new ArrayList<>();
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static MyApplication sInstance;
    private static final String TAG_SESSION = "tag_session";
    private static final String TAG_USERINFO = "tag_userinfo";
    private static final String TAG_USERID = "tag_userid";
    private SharedPreferences sp;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        Foreground.init(this);
        clearNotification();
        // Both static fields must be set before the preference read below, which uses mContext.
        sInstance = this;
        mContext = getApplicationContext();
        userBean = Preference.getObject(mContext, "tab_user_bean", UserBean.class);
        initTecentIM();
        initIMuserConfig();

        UMShareAPI.get(this);

        UMConfigure.init(this, "YOUR_UMENG_APPKEY"
                , "Umeng"
                , UMConfigure.DEVICE_TYPE_PHONE
                , "");
        UMConfigure.setLogEnabled(true);

        PlatformConfig
                .setWeixin(WxPayConsant.app_id, WxPayConsant.secret);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobScheduler();
        }

        if (!ServiceMangerUtils.isServiceWorked(sInstance, RunBackgroundService.TAG)) {
            Intent runbackgroundService = new Intent(this, RunBackgroundService.class);
            startService(runbackgroundService);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startJobScheduler() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With job id 1, scheduling again replaces the earlier job instead of adding a second one.
        // setPersisted(true) keeps the job across reboots, which the platform allows only if the
        // app holds RECEIVE_BOOT_COMPLETED.
        JobInfo jobInfo = new JobInfo.Builder(1, new
                ComponentName(this, HighApiJobService.class))
                .setRequiresCharging(false)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setPeriodic(3000)
                .build();
        jobScheduler.schedule(jobInfo);
    }

    public static void initTecentIM() {
    }

    public static void initIMuserConfig() {
    }

    public static void registerPush() {
        PushUtil.getInstance();
    }

    public static void addCreateHouseActivity(Activity activity) {
        createHouseList.add(activity);
    }

    /**
     * Finishes every activity registered through addCreateHouseActivity and forgets them.
     */
    public static void finishCreateHouseActivity() {
        // The list is cleared afterwards, so a later call does not finish the same activities
        // again.
        for (Activity activity : createHouseList) {
            activity.finish();
        }
        createHouseList.clear();
    }

    private void clearNotification() {
        NotificationManager nf = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app is showing, once per process start.
        nf.cancelAll();
    }

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return mContext;
    }

    public static synchronized MyApplication getInstance() {
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        // The outer check skips the lock once the queue exists; the inner check keeps two threads
        // that both saw null from each creating a queue.
        if (mRequestQueue == null) {
            synchronized (MyApplication.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(getApplicationContext());
                }
            }
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // When no queue has been created there is nothing to cancel, and calling getRequestQueue
        // here would create one needlessly.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void saveUserBean(UserBean userBean) {
        MyApplication.userBean = userBean;
        // The key matches the one read by onCreate and isLogin, so a saved user counts as logged
        // in on the next launch.
        Preference.saveObject(this, "tab_user_bean", userBean);
    }

    public void saveToken(String token) {
        Preference.saveObject(this, "save_key_token", token);
    }

    public String getToken(String token) {
        // The argument is not used; the result is whatever saveToken stored under
        // "save_key_token".
        return Preference.getObject(this, "save_key_token", String.class);
    }


    public void clearUserBean() {
        // The static userBean field is left as is; the next isLogin call re-reads it from
        // preferences.
        Preference.clearPreference(this);
    }

    public static boolean isLogin() {
        // Because this reads preferences on each call, it also refreshes userBean; mContext must
        // already be set by onCreate.
        userBean = Preference.getObject(mContext, "tab_user_bean", UserBean.class);
        return userBean != null ? true : false;
    }


    /**
     * Avatar preset: the view's current drawable stays as the placeholder while loading, and the
     * result is an 80 by 80 circle. The memory cache is skipped but every form is cached on disk,
     * so repeat loads come from disk.
     */
    public static com.bumptech.glide.request.RequestOptions MyOptions(ImageView view) {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(view.getDrawable())
                .error(R.mipmap.ic_launcher)
                .override(80, 80)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true)//不缓存到内存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Same as MyOptions but without the circle crop, giving a square 80 by 80 image.
     */
    public static com.bumptech.glide.request.RequestOptions MyHouseOptions(ImageView view) {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(view.getDrawable())
                .error(R.mipmap.ic_launcher)
                .override(80, 80)
                .centerCrop()
                .skipMemoryCache(true)//不缓存到内存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * No size override; fitCenter scales the whole image to fit inside the view.
     */
    public static com.bumptech.glide.request.RequestOptions MyProductOptions(ImageView view) {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(view.getDrawable())
                .error(R.mipmap.ic_launcher)
                .fitCenter()
                .skipMemoryCache(true)//不缓存到内存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Unlike the other presets, this one sets no error image.
     */
    public static com.bumptech.glide.request.RequestOptions MyVideoOptions(ImageView view) {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(view.getDrawable())
                .fitCenter()
                .skipMemoryCache(true)//不缓存到内存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
