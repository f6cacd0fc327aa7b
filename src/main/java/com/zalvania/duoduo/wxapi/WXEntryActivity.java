package com.zalvania.duoduo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @Description:微信登陆的回调
 */
public class WXEntryActivity extends WXCallbackActivity {

}
