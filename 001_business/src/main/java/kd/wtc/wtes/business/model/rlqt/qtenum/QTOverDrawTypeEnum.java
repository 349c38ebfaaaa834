package kd.wtc.wtes.business.model.rlqt.qtenum;

/**
 * 结转数值方式
 */
public enum QTOverDrawTypeEnum {
    /**
     * 固定值
     */
    OVER_FIX,
    /**
     * 比例
     */
    OVER_PERCENT
}
