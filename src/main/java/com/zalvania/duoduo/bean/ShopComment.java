/*
 * Serializable review record with six separate image fields that getImgList gathers into one list.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc:商家评论页面bean
 */

public class ShopComment implements Serializable {
    public String createTime;
    public String userLogo;
    public String nickname;
    public String textContent;
    public String starNum;
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String img6;

    private ArrayList<String> imgList;

    /**
     * Rebuilds the list on each call from img1 through img6 in order, skipping null or empty
     * values; with only img1 and img3 set, it returns a two-element list. Any list stored earlier
     * is discarded.
     */
    public ArrayList<String> getImgList() {
        imgList = new ArrayList<>();
        if (img1 != null && img1.length() > 0) {
            imgList.add(img1);
        }
        if (img2 != null && img2.length() > 0) {
            imgList.add(img2);
        }
        if (img3 != null && img3.length() > 0) {
            imgList.add(img3);
        }
        if (img4 != null && img4.length() > 0) {
            imgList.add(img4);
        }
        if (img5 != null && img5.length() > 0) {
            imgList.add(img5);
        }
        if (img6 != null && img6.length() > 0) {
            imgList.add(img6);
        }
        return imgList;
    }

    /**
     * The stored list is replaced on the next getImgList call, so it never affects what that
     * method returns.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
