/*
 * Writes error-level log lines under the fixed tag "duoduo".
 */
package com.zalvania.duoduo.util;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("duoduo", msg);
    }
}
