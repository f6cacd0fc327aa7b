package com.zalvania.duoduo.wxapi;

/**
 * @Description:微信支付需要的信息
 */
public class WxPayConsant {

    //AppID
    public static String app_id = "YOUR_WECHAT_APP_ID";

    //密钥key
    public static String secret = "YOUR_WECHAT_APP_SECRET";

}
