/*
 * Serializable post record holding string fields for the post and its author, a list of image
 * paths and a list of CommentInfo entries.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:商圈bean
 */

public class BusinessRoundBean implements Serializable {
    public String postId;
    public String postText;
    public String postScan;
    public String createTime;
    public String userName;
    public String userId;
    public String userMobilephone;
    public String commentNumber;
    public String userLogo;
    public ArrayList<String> imgPathList;
    /**
     * Both lists start null, so callers must check before iterating.
     */
    public List<CommentInfo> tbCommentList;
}
