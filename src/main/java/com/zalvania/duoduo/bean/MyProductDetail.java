/*
 * Serializable product record with ids as Long or String, three Double prices, an Integer stock
 * and two Photo lists for detail images and banners.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:我的产品详情bean
 */

public class MyProductDetail implements Serializable {
    /**
     * The boxed fields here read null, not zero, when unset.
     */
    public Long productClassId;
    public String productId;
    public String productName;
    public String productLogo;
    public String productClassName;
    public Double price;
    public Double priceService;
    public Double priceParent;
    public Integer stock;
    public Long shopId;
    public String detail;
    public String productIntroduction;
    public List<Photo> detailImgList;
    public List<Photo> banner;
}
