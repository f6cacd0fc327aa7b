/*
 * Serializable wide record whose fields span house, hiring, support and purchase listings plus a
 * nested UserBean, so one type can carry any of those entries. Each group has its own id field:
 * houseId, hireId, supportId and purchaseId.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 我的订单&我的收藏
 */

public class OrderAndCollectionBean implements Serializable {

    public List<String> himageContent;
    public String houseText;
    public String houseVillage;
    public String hireEducation;
    public String hireMobiephone;
    public String housePlace;
    public String hirePosition;
    public String hireCompany;
    public String hirePositionDetail;
    public String houseProveimage;
    public String userName;
    public String houseRent;
    public String supportDescript;
    public String hireCount;
    public int isCol;
    public String area;
    public UserBean user;
    public String city;
    public String hireTelephone;
    public String supportTitle;
    public String salary;
    /**
     * seeCount is a primitive long and isCol an int, so both read 0 when never set.
     */
    public long seeCount;
    public String purchaseDescript;
    public String hireId;
    public String hireText;
    public String supportId;
    public String purchaseId;
    public String createTime;
    public String purchaseTitle;
    public String houseId;
}
