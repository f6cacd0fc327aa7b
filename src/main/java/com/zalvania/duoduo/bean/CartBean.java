/*
 * Serializable, cloneable cart entry for one shop: shop strings, a CartProductBean list and a
 * selection flag.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:购物车实体类，一条数据为一个商家的订单，一个商家下可能有多个商品
 */

public class CartBean implements Serializable, Cloneable {
    public String shopName; // 商家名称
    public String shopId; // 商家ID
    public String shopLogo; // 商家logo
    public List<CartProductBean> listPro = new ArrayList<>(); // 集合
    public boolean isSelect = false;

    /**
     * Shallow copy via super.clone, so the clone shares listPro and its items with the original.
     */
    @Override
    public CartBean clone() {
        CartBean bean = null;
        try {
            bean = (CartBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
