/*
 * Serializable shop profile with a HomeDataBean product list and a nullable Integer follow flag
 * and fan count.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:首页商家信息item_shopDetail的bean
 */

public class ShopDetail implements Serializable {
    public Long shopId; // 商家ID
    public String shopName; // 商家名称
    public String detail; // 商家介绍
    public String shopLogo; // 商家LOGO
    public List<HomeDataBean> listPro;
    public Integer careFlag; // 是否关注商家
    public Integer fansCount; // 商家粉丝个数
}
