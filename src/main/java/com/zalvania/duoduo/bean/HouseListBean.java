/*
 * Serializable housing listing with a list of image strings, string rent and contact fields, and
 * int houseType and isCol.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 现有房源
 */

public class HouseListBean implements Serializable {

    public String houseId;
    public String houseText;
    public String housePlace;
    public String houseVillage;
    public List<String> himageContent;
    public String houseProveimage;
    public int houseType;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int isCol;
    public String houseRent;
    public String userId;
    public String userName;
    public String housePhone;
    public String cityName;
    public String createTime;
}
