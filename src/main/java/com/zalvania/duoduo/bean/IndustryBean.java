/*
 * Serializable id and name pair; the name field is spelled IndustryName.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc: 发布招标/自由经纪人-商家加盟/域名竞标-信息领域
 */

public class IndustryBean implements Serializable {
    public String industryId;
    public String IndustryName;
}
