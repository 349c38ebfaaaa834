package kd.wtc.wtes.business.model.rlqt.qtenum;

/**
 * 提前/顺延的单位
 */
public enum QTFloatUnitEnum {
    /**
     * 自然日
     */
    NATURAL_DAY,
    /**
     * 自然月
     */
    NATURAL_MONTH
}
