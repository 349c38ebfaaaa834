package kd.wtc.wtes.business.quota.model;

/**
 * 定额项目类型
 */
public enum QuotaAttItemType {
    /**
     * 标准定额
     */
    STANDARD,
    /**
     * 享有定额
     */
    DURATION_ENJOYMENT,
    /**
     * 可用定额
     */
    AVAILABLE,
    /**
     * 已透支定额
     */
    OVERDRAWN,
    /**
     * 本身可透支定额
     */
    OVERDRAW_STANDARD,
    /**
     * 可透支定额
     */
    OVERDRAW_AVAILABLE,
    /**
     * 结转过期定额
     */
    CARRYDOWN_EXPIRE,
    /**
     * 结转定额
     */
    CARRYDOWN_DURATION
}
