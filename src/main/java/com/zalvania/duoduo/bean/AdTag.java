/*
 * Serializable id and name pair, both strings, with no behavior.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:本月热门标签：AdTag
 */

public class AdTag implements Serializable {
    public String id;
    public String name;
}
