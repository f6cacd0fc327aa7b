package com.zalvania.duoduo.bean;

/**
 * Desc:用户信息bean
 */

public class UserBean {
    // 用户id
    public String userId;
    // 用户登录户口
    public String userAccount;
    // 用户名称
    public String nickname;
    // 用户密码
    public String userPassword;
    // 用户图片的路径
    public String userLogo;
    // 用户手机
    public String userPhone;
    // 用户出生日期
    public String userBirthday;
    // 用户性别
    public Integer userSex;
    // 真实姓名
    public String realName;
    // 微信号
    public String weixinCode;
    // 用户余额
    public Double userMoney;
    // 用户积分
    public Double userJifen;
    // 用户身份：0普通用户，1合伙人，2商家
    public Integer role;
    // 用户级别(0普通用户,1白银,2黄金,3钻石)
    public String userLevel;
    // 推荐人ID
    public Long referrerId;
    // 推荐人昵称
    public String referrerNickname;
    // 授权码
    public String wxOpenid;
    // 用户创建时间
    public String createTime;
    // 最近登录时间
    public String uLastTime;
    /**
     * partnerStatus, like the other Integer and Double fields here, may be null, and unboxing null
     * throws.
     */
    public Integer partnerStatus;
    // 微販商家审核(0审核中,1同意,2不同意)
    public Integer shopStatus;
    // 删除状态
    public Integer deleteFlag;
    // 关注或粉丝数量
    public Long careCount;
    // 子客总数
    public Long childCount;
    // 合伙人成员累计获得(0-不知道)
    public Double userTotal;
    /**
     * getMyNumber is a field, not a method, and is separate from myNumber.
     */
    public String getMyNumber;
    public String bankCard;
    public String bankName;
    public String myNumber;
    /**
     * shopId is Long here but String in CartBean and Order.
     */
    public Long shopId; // 商店id
    public Integer status; // 用户状态 0关闭  1正常
}
