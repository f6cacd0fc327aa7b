/*
 * Serializable comment record of plain string fields, used as the element type of
 * BusinessRoundBean's comment list.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:商圈评论信息bean
 */

public class CommentInfo implements Serializable{

    public String commentId;
    public String commentText;
    public String createTime;
    public String userEname;
    public String userId;
    public String userLogo;
}
