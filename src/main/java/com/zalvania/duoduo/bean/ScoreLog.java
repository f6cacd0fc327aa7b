package com.zalvania.duoduo.bean;

import java.io.Serializable;

/**
 * Desc:积分日志bean
 */

public class ScoreLog implements Serializable {
    public String userScore;
    // 类型名称
    public String typeName;
    /**
     * score is boxed and may be null, and unboxing null throws.
     */
    public Integer score;
    // 创建时间
    public String createTime;
}
