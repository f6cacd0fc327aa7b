/*
 * Serializable category id and name pair, both strings.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:商品分类bean：ProductClass、产品分类
 */

public class ProductClass implements Serializable {
    public String productClassId;
    public String name;
}
