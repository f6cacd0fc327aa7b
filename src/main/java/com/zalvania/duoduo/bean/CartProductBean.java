/*
 * Serializable cart line item with price as a Double, quantity as a string and a selection flag
 * that starts false.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:购物车数据项
 */

public class CartProductBean implements Serializable, Cloneable {
    public String cartId;
    public Double price; // 商品价格
    public String productName; // 产品名称
    public String productId; // 产品ID
    public String productLogo; // 产品图片
    public String goodsNum; // 购买数量
    public boolean isSelect = false;
}
