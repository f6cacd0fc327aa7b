/*
 * Contact record of strings plus an int type; unlike the other beans here, it is not Serializable.
 */
package com.zalvania.duoduo.bean;

public class ServerBean {
    public String email;
    public String telephone;
    public String userCname;
    public String qrcodeImg;
    public String userLogo;
    public String userPhone;
    public int type;
}
