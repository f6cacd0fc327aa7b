/*
 * Serializable holder for a single URL string, used as the photo element in AdDetail and
 * HouseDetailBean.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

public class AdBanner implements Serializable {
    public String url;
}
