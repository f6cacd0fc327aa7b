/*
 * Serializable ad detail record with plain string fields and an AdBanner photo list that starts
 * null.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

public class AdDetail implements Serializable {
    public String title;
    public String detail;
    public String adId;
    public String contactInfo;
    public String createTime;
    public List<AdBanner> photos;
}
