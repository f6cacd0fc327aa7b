/*
 * Serializable delivery address; the default flag defaultSelection is a string, not a boolean.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

public class UserAddress implements Serializable {
    public String receiveId;
    public String receiveMan;
    public String receivePhone;
    public String receiveAddress;
    public String defaultSelection;
}
