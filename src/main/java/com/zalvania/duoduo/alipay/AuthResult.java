package com.zalvania.duoduo.alipay;

import java.util.Map;

/**
 * The result map of an Alipay auth call; result is a string of key="value" pairs joined by &amp;,
 * of which result_code is kept.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring(12);
                if (removeBrackets) {
                    resultCode = resultCode.replaceAll("[\"{}]", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
