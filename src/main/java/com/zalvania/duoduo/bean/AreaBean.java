/*
 * Serializable pair of city id and city name strings, with no logic.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:地区bean
 */

public class AreaBean implements Serializable {
    public String cityId;
    public String cityName;
}
