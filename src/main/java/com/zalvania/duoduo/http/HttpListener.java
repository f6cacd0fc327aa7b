/*
 * Callback that receives status, message and result text; Http catches what it throws.
 */
package com.zalvania.duoduo.http;

public interface HttpListener {

    public void onReturn(int status, String msg, String result) throws Exception;

}
