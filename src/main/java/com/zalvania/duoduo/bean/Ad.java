/*
 * Serializable data holder with four public string fields and no behavior.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:广告实体类
 */

public class Ad implements Serializable{
    public String title;
    public String detail;
    public String imgUrl;
    public String adId;
}
