/*
 * Serializable search result that mixes common fields with listing-specific ones, grouped by its
 * own comments; type is an int tag that reads 0 when unset, and every other field is a string or a
 * string list.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {
    public String id;
    public String title;
    public String descript;
    public List<String> imageList;
    public String area;
    public int type;
    // ZhaopinBean
    public String industy;
    public String city;
    public String province;
    // HousingBean
    public String housePlace;
    // 价格
    public String houseRent;
    // 发布时间
    public String houseTime;
    public String houseProveimage;
    // 薪水
    public String salary;
    // 点击量
    public String seeCount;
    // 下标关键字
    public String number;
}
