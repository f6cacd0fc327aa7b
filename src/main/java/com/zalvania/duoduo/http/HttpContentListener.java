/*
 * Callback that receives a whole parsed JSON reply and may throw.
 */
package com.zalvania.duoduo.http;

import org.json.JSONObject;

public interface HttpContentListener {

    public void onReturn(JSONObject result) throws Exception;
}
