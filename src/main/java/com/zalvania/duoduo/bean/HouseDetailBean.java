/*
 * Serializable rental detail record: listing strings, min and max price and area as strings, a
 * nullable Integer houseType and an AdBanner photo list.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:招租拼拼详情
 */

public class HouseDetailBean implements Serializable {
    public String houseId;
    public String communityName;
    public String minPrice;
    public String maxPrice;
    public Integer houseType;
    public String minArea;
    public String maxArea;
    public String elseInfo;
    public String imgUrl;
    public String tags;
    public String state;
    public String price;
    public String startTime;
    public String floorList;
    public String roomList;
    public String aparyCount;
    public String buildingName;
    public String roadName;
    public String alias;
    public String addressDetail;
    public String floorTotal;
    public String userName;
    public String userPhone;
    public String start;
    /**
     * Starts as an empty ArrayList, unlike AdDetail.photos, so it can be iterated without a null
     * check unless it is later set to null.
     */
    public List<AdBanner> photos = new ArrayList<>();
}
