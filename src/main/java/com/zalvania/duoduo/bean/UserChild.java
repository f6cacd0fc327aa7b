/*
 * Serializable user list entry of five strings: id, nickname, logo, creation time and account.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:子客列表：UserChild
 */

public class UserChild implements Serializable {
    public String userId;
    public String nickname;
    public String userLogo;
    public String createTime;
    public String userAccount;
}
