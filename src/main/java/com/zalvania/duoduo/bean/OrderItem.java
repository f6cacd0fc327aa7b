/*
 * Serializable order line: an Integer quantity, product strings and the paid price as a string.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:一个orderItem
 */

public class OrderItem implements Serializable {
    public Integer productNum; // 购买数量
    public String productId; // 产品ID
    public String productName; // 产品名称
    public String productLogo; // 产品图片
    public String payPrice;
}
