/*
 * Sends Volley requests to a server that replies with a JSON object, and reports each outcome to
 * an HttpListener as a status, a message and a result string. Parameters, when given, go into the
 * URL query string through buildParam. The upload methods put files into a multipart entity that
 * is built once and turned into bytes by getBody. Each request adds the stored user token as a
 * header and goes onto the application's shared queue. Network errors, and exceptions thrown by
 * the listener, become status -1 with one of three fixed messages, chosen by the exception's
 * cause.
 */
package com.zalvania.duoduo.http;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.ui.login.LoginPreActivity;
import com.zalvania.duoduo.util.LogUtil;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Http {

    /**
     * Sends a GET whose parameters are appended to the URL, then hands the reply's status, msg and
     * rows to the listener on Volley's response callback. The method returns as soon as the
     * request is queued.
     */
    public static void get(String url, Map<String, String> params, HttpListener listener) {

        // Only null skips the query string. A non-null empty map still appends "?" followed by the
        // empty text that buildParam returns.
        if (params != null) {
            url += "?" + buildParam(params);
        }

        LogUtil.e("==请求==" + url);

        // The JSON reply arrives in onResponse, and any Volley failure arrives in onErrorResponse.
        // Exactly one of the two runs for each request.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.e("=get=>onSuccess = " + response);

                if (listener != null) {

                    try {
                        // optInt and optString return 0 and "" for missing keys, so an incomplete
                        // reply still reaches the listener. If rows holds an object or an array,
                        // it is passed on as its JSON text.
                        listener.onReturn(response.optInt("status"), response.optString("msg"), response.optString("rows"));
                    } catch (Exception e) {

                        // Reached only when the listener's own onReturn throws, so the listener is
                        // then called a second time with status -1.
                        LogUtil.e("==error = " + e.getMessage());

                        // Anything the listener throws during this second call is swallowed, so it
                        // cannot escape Volley's delivery thread.
                        try {

                            if (e.getCause() instanceof ConnectException) {
                                listener.onReturn(-1, "网络连接有问题", null);

                            } else if (e.getCause() instanceof SocketTimeoutException) {
                                listener.onReturn(-1, "连接超时", null);

                            } else {
                                listener.onReturn(-1, "请求失败", null);
                            }

                        } catch (Exception eee) {

                        }
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {

                    try {


                        // The message depends on the underlying cause. Any other cause, including
                        // none, gets the generic failure text.
                        if (error.getCause() instanceof ConnectException) {
                            listener.onReturn(-1, "网络连接有问题", null);

                        } else if (error.getCause() instanceof SocketTimeoutException) {
                            listener.onReturn(-1, "连接超时", null);

                        } else {
                            listener.onReturn(-1, "请求失败", null);
                        }

                    } catch (Exception eee) {

                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // This map replaces Volley's default headers. The token is read each time the
                // request is built for sending, not when it is queued.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user-token", MyApplication.getInstance().getToken("save_key_token"));
                return headers;
            }


        };

        // Waits 10 seconds per attempt with zero retries, so a timeout goes straight to the error
        // listener.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is sent asynchronously, and the result comes back through the callbacks
        // above.
        MyApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Sends a POST that carries its parameters only in the query string. The listener gets the
     * full reply text instead of the rows field.
     */
    public static void getOrigin(String url, Map<String, String> params, HttpListener listener) {

        // Unlike get, this also skips an empty map, so the URL gets no trailing "?".
        if (params != null && params.keySet().size() > 0) {
            url += "?" + buildParam(params);
        }

        LogUtil.e("==请求==" + url);


        // The anonymous listener can only capture a final variable, and url was reassigned above,
        // so a final copy is needed for the check below.
        final String finalUrl = url;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.e("=get=>onSuccess = " + response);

                // Status 9000 opens the login screen, except for the user info request
                if (finalUrl.indexOf("findUserInfo") == -1 && response.optInt("status") == 9000) {
                    // This path does not call the listener at all. For example, status 9000 from
                    // any URL that lacks findUserInfo opens LoginPreActivity, and the caller gets
                    // no callback.
                    Intent intent = new Intent(MyApplication.getContext(), LoginPreActivity.class);
                    // The activity is started from the application context rather than an
                    // Activity, and Android requires NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                    return;
                }


                if (listener != null) {

                    try {
                        // The third argument is the whole response as a JSON string, so callers
                        // can read fields other than rows.
                        listener.onReturn(response.optInt("status"), response.optString("msg"), response.toString());
                    } catch (Exception e) {

                        LogUtil.e("==error = " + e.getMessage());

                        try {

                            if (e.getCause() instanceof ConnectException) {
                                listener.onReturn(-1, "网络连接有问题", null);

                            } else if (e.getCause() instanceof SocketTimeoutException) {
                                listener.onReturn(-1, "连接超时", null);

                            } else {
                                listener.onReturn(-1, "请求失败", null);
                            }

                        } catch (Exception eee) {

                        }
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {

                    try {


                        if (error.getCause() instanceof ConnectException) {
                            listener.onReturn(-1, "网络连接有问题", null);

                        } else if (error.getCause() instanceof SocketTimeoutException) {
                            listener.onReturn(-1, "连接超时", null);

                        } else {
                            listener.onReturn(-1, "请求失败", null);
                        }

                    } catch (Exception eee) {

                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user-token", MyApplication.getInstance().getToken("save_key_token"));
                return headers;
            }


        };

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Joins the map into key=value pairs separated by "&", with each value URL-encoded. For
     * example, page=1 and q="a b" give "page=1&q=a+b", in the map's iteration order.
     */
    public static String buildParam(Map<String, String> param) {

        // Copying the keys into a list allows access by index, so the last pair can be handled
        // apart from the others.
        List<String> keys = new ArrayList<String>(param.keySet());

        // An empty map gives "", which the callers append after "?".
        if (keys.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // The loop stops before the last key, so every pair except the last gets a trailing "&"
        // and the result never ends with a separator.
        for (int i = 0; i < keys.size() - 1; i++) {

            String key = keys.get(i);
            builder.append(buildKeyValue(key, param.get(key), true)).append("&");
        }

        String key = keys.get(keys.size() - 1);
        builder.append(buildKeyValue(key, param.get(key), true));

        return builder.toString();
    }


    /**
     * Only the value is encoded when isEncoder is true. The key is appended as given, so keys must
     * already be safe to use in a URL.
     */
    private static String buildKeyValue(String key, String value, boolean isEncoder) {

        StringBuilder builder = new StringBuilder();
        builder.append(key).append("=");

        if (isEncoder) {
            try {
                // UTF-8 percent-encoding turns a space into "+" and reserved characters such as
                // "&" into "%26", so a value cannot split the query.
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is always available on the JVM, so this raw fallback only keeps the method
                // total.
                builder.append(value);
            }

        } else {
            builder.append(value);
        }

        return builder.toString();
    }


    /**
     * POSTs one file as a multipart body part named fileKey, with parameters in the query string.
     * The rows field goes to the listener.
     */
    public static void upLoadFile(String url, Map<String, String> params, String fileKey, final File file, final HttpListener listener) {

        MultipartEntityBuilder build = MultipartEntityBuilder.create();
        // The file is added by reference. Its bytes are read later, when getBody writes the
        // entity.
        build.addBinaryBody(fileKey, file);


        if (params != null && params.keySet().size() > 0) {
            url += "?" + buildParam(params);
        }

        // The entity is built once here and shared by getBodyContentType and getBody, so the
        // boundary in the header matches the one in the body.
        final HttpEntity httpEntity = build.build();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.e("==res" + response);
                if (listener != null) {
                    try {
                        listener.onReturn(response.optInt("status"), response.optString("msg"), response.optString("rows"));
                    } catch (Exception e) {
                        try {
                            if (e.getCause() instanceof ConnectException) {
                                listener.onReturn(-1, "网络连接有问题", null);

                            } else if (e.getCause() instanceof SocketTimeoutException) {
                                listener.onReturn(-1, "连接超时", null);

                            } else {
                                listener.onReturn(-1, "请求失败", null);
                            }

                        } catch (Exception eee) {

                        }
                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {
                    try {

                        if (error.getCause() instanceof ConnectException) {
                            listener.onReturn(-1, "网络连接有问题", null);

                        } else if (error.getCause() instanceof SocketTimeoutException) {
                            listener.onReturn(-1, "连接超时", null);

                        } else {
                            listener.onReturn(-1, "请求失败", null);
                        }


                    } catch (Exception eee) {

                    }
                }

            }
        }) {

            @Override
            public String getBodyContentType() {
                // The multipart content type includes the boundary string. Without it the server
                // could not split the body into parts.
                return httpEntity.getContentType().getValue();
            }

            @Override
            public byte[] getBody() {
                // The whole multipart body, including every file, is copied into memory as one
                // byte array.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                    httpEntity.writeTo(bos);
                } catch (Exception e) {
                    // Volley reports this to the error listener instead of sending a partial body.
                    throw new RuntimeException(e);
                }

                return bos.toByteArray();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user-token", MyApplication.getInstance().getToken("save_key_token"));
                return headers;
            }


        };


        // Uploads get 20 seconds per attempt and no retry, so a slow upload is not sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Sends every file in the list under the same part name fileKey, so the server receives them
     * as repeated values of one field.
     */
    public static void upLoadMultiFile(String url, Map<String, String> params, String fileKey, List<File> file, final HttpListener listener) {

        MultipartEntityBuilder build = MultipartEntityBuilder.create();

        // The list must not be null. An empty list produces a multipart body with no parts.
        for (File f : file) {
            build.addBinaryBody(fileKey, f);
        }

        // As in get, only null skips the query, and an empty map leaves a trailing "?".
        if (params != null) {
            url += "?" + buildParam(params);
        }

        final HttpEntity httpEntity = build.build();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.e("==res" + response);
                if (listener != null) {
                    try {
                        listener.onReturn(response.optInt("status"), response.optString("msg"), response.optString("rows"));
                    } catch (Exception e) {
                        try {
                            if (e.getCause() instanceof ConnectException) {
                                listener.onReturn(-1, "网络连接有问题", null);

                            } else if (e.getCause() instanceof SocketTimeoutException) {
                                listener.onReturn(-1, "连接超时", null);

                            } else {
                                listener.onReturn(-1, "请求失败", null);
                            }

                        } catch (Exception eee) {

                        }
                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {
                    try {

                        if (error.getCause() instanceof ConnectException) {
                            listener.onReturn(-1, "网络连接有问题", null);

                        } else if (error.getCause() instanceof SocketTimeoutException) {
                            listener.onReturn(-1, "连接超时", null);

                        } else {
                            listener.onReturn(-1, "请求失败", null);
                        }


                    } catch (Exception eee) {

                    }
                }

            }
        }) {

            @Override
            public String getBodyContentType() {
                return httpEntity.getContentType().getValue();
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                    httpEntity.writeTo(bos);
                } catch (Exception e) {
                    // Volley reports this to the error listener instead of sending a partial body.
                    throw new RuntimeException(e);
                }

                return bos.toByteArray();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user-token", MyApplication.getInstance().getToken("save_key_token"));
                return headers;
            }


        };


        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request);


    }


    /**
     * Builds one multipart POST from up to three groups of files, each group under its own part
     * name. The parameters go into the query string.
     */
    public static void submitProduct(String url, Map<String, String> params, String headFileKey, File headFile, String fileKey, List<File> fileList, String dataFileKey, List<File> dataFileList, final HttpListener listener) {

        MultipartEntityBuilder build = MultipartEntityBuilder.create();

        // Parts are added in this order: data files, then the file list, then the head file. Null
        // or empty lists simply add nothing.
        if (dataFileList != null && dataFileList.size() > 0) {
            for (File f : dataFileList) {
                build.addBinaryBody(dataFileKey, f);
            }
        }

        if (fileList != null && fileList.size() > 0) {
            for (File f : fileList) {
                build.addBinaryBody(fileKey, f);
            }
        }

        // The head file is optional. When it is null, no part named headFileKey is sent.
        if (headFile != null) {
            build.addBinaryBody(headFileKey, headFile);
        }

        if (params != null) {
            url += "?" + buildParam(params);
        }

        final HttpEntity httpEntity = build.build();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.e("==res" + response);
                if (listener != null) {
                    try {
                        listener.onReturn(response.optInt("status"), response.optString("msg"), response.optString("rows"));
                    } catch (Exception e) {
                        try {
                            if (e.getCause() instanceof ConnectException) {
                                listener.onReturn(-1, "网络连接有问题", null);

                            } else if (e.getCause() instanceof SocketTimeoutException) {
                                listener.onReturn(-1, "连接超时", null);

                            } else {
                                listener.onReturn(-1, "请求失败", null);
                            }

                        } catch (Exception eee) {

                        }
                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {
                    try {

                        if (error.getCause() instanceof ConnectException) {
                            listener.onReturn(-1, "网络连接有问题", null);

                        } else if (error.getCause() instanceof SocketTimeoutException) {
                            listener.onReturn(-1, "连接超时", null);

                        } else {
                            listener.onReturn(-1, "请求失败", null);
                        }


                    } catch (Exception eee) {

                    }
                }

            }
        }) {

            @Override
            public String getBodyContentType() {
                return httpEntity.getContentType().getValue();
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                    httpEntity.writeTo(bos);
                } catch (Exception e) {
                    // Volley reports this to the error listener instead of sending a partial body.
                    throw new RuntimeException(e);
                }

                return bos.toByteArray();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user-token", MyApplication.getInstance().getToken("save_key_token"));
                return headers;
            }


        };


        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request);


    }


    /**
     * Sends exactly two files, each under its own part name, in one multipart POST.
     */
    public static void upLoadMultiTypeFile(String url, Map<String, String> params, String firstFileKey, String secondFileKey, File firstFile, final File secondFile, final HttpListener listener) {

        MultipartEntityBuilder build = MultipartEntityBuilder.create();

        // Neither file is checked for null here, unlike the optional parts in submitProduct.
        build.addBinaryBody(firstFileKey, firstFile);
        build.addBinaryBody(secondFileKey, secondFile);

        if (params != null) {
            url += "?" + buildParam(params);
        }

        final HttpEntity httpEntity = build.build();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.e("==res" + response);
                if (listener != null) {
                    try {
                        listener.onReturn(response.optInt("status"), response.optString("msg"), response.optString("rows"));
                    } catch (Exception e) {
                        try {
                            if (e.getCause() instanceof ConnectException) {
                                listener.onReturn(-1, "网络连接有问题", null);

                            } else if (e.getCause() instanceof SocketTimeoutException) {
                                listener.onReturn(-1, "连接超时", null);

                            } else {
                                listener.onReturn(-1, "请求失败", null);
                            }

                        } catch (Exception eee) {

                        }
                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {
                    try {

                        if (error.getCause() instanceof ConnectException) {
                            listener.onReturn(-1, "网络连接有问题", null);

                        } else if (error.getCause() instanceof SocketTimeoutException) {
                            listener.onReturn(-1, "连接超时", null);

                        } else {
                            listener.onReturn(-1, "请求失败", null);
                        }


                    } catch (Exception eee) {

                    }
                }

            }
        }) {

            @Override
            public String getBodyContentType() {
                return httpEntity.getContentType().getValue();
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                    httpEntity.writeTo(bos);
                } catch (Exception e) {
                    // Volley reports this to the error listener instead of sending a partial body.
                    throw new RuntimeException(e);
                }

                return bos.toByteArray();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user-token", MyApplication.getInstance().getToken("save_key_token"));
                return headers;
            }


        };


        // Unlike the other uploads, this one allows one retry. With the default backoff multiplier
        // of 1, the first attempt waits 10 seconds and the retry waits 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request);


    }
}
