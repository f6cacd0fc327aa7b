/*
 * Serializable listing detail with string fields for title, description, contact and location, int
 * flags and an image path list.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc:招标详情bean
 */

public class RawDetailBean implements Serializable {

    public String city;
    public String purchaseTitle;
    /**
     * purchaseReleaseFlag and isCol are primitive ints and read 0 until set.
     */
    public int purchaseReleaseFlag;
    public String purchaseId;
    public String userId;
    public String purchaseDescript;
    public String industy;
    public String purchaseMobilephone;
    public String purchaseValidity;
    public String purchaseScan;
    public String lianxiScan;
    public String province;
    public String area;
    public int isCol;
    public ArrayList<String> imagePathList;
}
