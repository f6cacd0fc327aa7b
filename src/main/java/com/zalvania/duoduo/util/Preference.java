package com.zalvania.duoduo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * Every value lives in one preference file as a string; objects are stored as fastjson JSON.
 */
public class Preference {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("duoduo", Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void save(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static <T> T getObject(Context context, String key, Class<T> cls) {
        String json = get(context, key);
        return json == null ? null : JSON.parseObject(json, cls);
    }

    public static void saveObject(Context context, String key, Object value) {
        save(context, key, JSON.toJSONString(value));
    }

    /** Forgets the stored user and its token; the other keys (consent, first run) stay. */
    public static void clearPreference(Context context) {
        sp(context).edit().remove("tab_user_bean").remove("save_key_token").apply();
    }
}
