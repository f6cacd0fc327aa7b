/*
 * Serializable rental listing summary; price and area bounds are strings, while houseType and
 * valid are nullable Integers.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc: 招租拼拼一览
 */


public class HouseBean implements Serializable {
    public String houseId;
    public String communityName;
    public String minPrice;
    public String maxPrice;
    public String minArea;
    public String maxArea;
    public Integer houseType;
    public String elseInfo;
    public String imgUrl;
    public String tags;
    public Integer valid;
}
