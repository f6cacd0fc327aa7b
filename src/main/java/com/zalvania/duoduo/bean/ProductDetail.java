/*
 * Serializable product detail with shop info, a Double price, a Photo list for the banner and a
 * plain string list for detail images.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 首页-商品详情的bean
 */

public class ProductDetail implements Serializable {
    public String productName; // 名称
    public Long shopId; // 商家ID
    public String productId; // 商品ID
    public String productIntroduction; // 商品简介
    public String productLogo; // 商品LOGO
    public Double price; // 售价
    public String shopName; // 商家名称
    public String detail; // 详情
    public String shopLogo;
    public String shopDetail;

    public List<Photo> banner;
    /**
     * Holds strings, unlike MyProductDetail.detailImgList, which holds Photo objects.
     */
    public List<String> detailImgList;
}
