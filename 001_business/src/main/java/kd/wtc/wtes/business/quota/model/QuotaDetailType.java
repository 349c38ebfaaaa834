package kd.wtc.wtes.business.quota.model;

/**
 * 定额明细来源
 */
public enum QuotaDetailType {
    /**
     * 本期生成
     */
    CUR_PERIOD_GEN,
    /**
     * 手工发放
     */
    MANUAL_GIVE,
    /**
     * 结算
     */
    BO_SETTLEMENT,
    /**
     * 上期结转
     */
    PRE_PERIOD_CARRY_DOWN
}
