/*
 * Serializable catch-all record whose field groups cover banner entries, listings, bid views and
 * products with shop and user info; ShopDetail uses it as its product list element. No field has
 * logic or a default beyond Java's own.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc:首页数据bean：招标域名竞价bean
 */

public class HomeDataBean implements Serializable {
    public String id;
    public Integer status;
    public Integer productStatus;
    /**
     * deleteFlag is a primitive int and reads 0 when unset, while status and productStatus are
     * Integer and read null.
     */
    public int deleteFlag;
    public String createTime;
    public ArrayList<String> imagePathList;

    //轮播商品
    public String bannerId;
    public String bannerImage;
    public String bannerLogo;
    /**
     * mangerId and managerId are separate fields, so a value set in one is not seen through the
     * other.
     */
    public String mangerId;
    public String managerId;
    public String type;
    public String threeBannerId;
    public String threeBannerImage;
    public String threeBannerName;

    //首页招标
    public String industy;
    public String descript;
    public String title;
    public String city;

    //竞标查看
    public String detail;
    public Double price;
    public String seeCount;
    public String state;

    //product 首页域名
    public String productId;
    public String productName;
    public String productLogo;
    public String productIntroduction;
    public String province;
    public String url;
    public String area;
    public String shopId;
    public String shopName;
    public String shopLogo;
    public String userLogo;
    public String userName;
}
