/*
 * Serializable balance log entry; money is a primitive double, the other fields are strings.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc: 余额日志bean
 */

public class MoneyLog implements Serializable {
    public String userMoney;
    // 来源
    public String source;
    public double money;
    // 创建时间
    public String createTime;
}
