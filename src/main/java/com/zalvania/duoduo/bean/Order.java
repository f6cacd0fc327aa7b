package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:一条order，有多个orderItem
 */

public class Order implements Serializable {
    public String shopName; // 商家名称
    public String shopId; // 商家ID
    public String shopLogo; // 商家logo
    public String userName; // 收货人
    public String userPhone; // 收货人手机号
    public String address; // 收货地址
    public int orderStatus; // 订单类型，0待处理;1待发货;2已发货
    /**
     * Money amounts here are strings. Parse them before adding, for example payMoney plus freight.
     */
    public String payMoney;  // 实际支付
    public int payType; // 支付方式(0微信,1支付宝)
    public String sendType; // 配送方式
    public String userMoney; // 余额支付
    /**
     * pointDeduction is boxed and may be null, unlike the int status fields.
     */
    public Integer pointDeduction; // 积分抵扣
    public int paySataus; // 支付状态(0未支付,1已支付未发货,2已发货)
    public String freight; // 运费
    public String orderId; // 订单ID
    public String orderSerialNumber; // 订单编号
    public String productNum; // 共n件商品
    public String createTime; // 创建时间
    public String logistics; // 物流公司
    public String logisticsNumber; // 物流单号

    /**
     * itemList starts empty, so an order with no items iterates zero times.
     */
    public List<OrderItem> itemList = new ArrayList<>(); // 集合
}
