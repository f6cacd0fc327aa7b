/*
 * Holds the app's custom push-receive permission name as a constant.
 */
package com.zalvania.duoduo;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE =
                "com.zalvania.duoduo.permission.MIPUSH_RECEIVE";
    }
}
