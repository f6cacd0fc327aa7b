/*
 * Serializable supply listing with string title, description, contact and location fields, an
 * image path list, and int isCol and releaseFlag.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc:供应部分ListView的每一个Item bean
 */

public class SupplyOrderBean implements Serializable {

    public String supportTitle;
    public String supportId;
    public String industy;
    public String city;
    public int isCol;
    public ArrayList<String> imagePathList;
    public String supportValidity;
    public String province;
    public String area;
    public String userId;
    public String userName;
    public String supportDescript;
    public String userLogo;
    public int releaseFlag;

    /**
     * The scan counts and the phone number are kept as strings, not numbers.
     */
    public String lianxiScan;
    public String supportMobilephone;
    public String supportScan;
}
