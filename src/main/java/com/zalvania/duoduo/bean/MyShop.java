/*
 * Serializable shop record: a Long shopId plus strings for logo, name, detail and a page URL.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:我的商家bean
 */

public class MyShop implements Serializable {
    public String shopLogo;
    public Long shopId;
    public String shopName;
    public String detail;
    public String h5Url;
}
