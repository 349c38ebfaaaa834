package kd.wtc.wtes.business.model.rlqt.qtenum;

/**
 * 结转方式
 */
public enum QTCarryDownTypeEnum {
    /**
     * 定额失效
     */
    QT_INVALID,
    /**
     * 结转到下一期
     */
    QT_TO_NEXT,
    /**
     * 结转到业务区域
     */
    QT_TO_BUSINESS
}
