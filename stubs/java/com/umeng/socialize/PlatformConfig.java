// Stands in for Umeng share's platform keys: sharing never reaches WeChat here, so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String secret) {
    }
}
