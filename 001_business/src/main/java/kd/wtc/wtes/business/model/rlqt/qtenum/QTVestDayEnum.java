package kd.wtc.wtes.business.model.rlqt.qtenum;

/**
 * 结转定额的归属日
 */
public enum QTVestDayEnum {
    /**
     * 下一生成开始日
     */
    QT_NEXT_GENG_STARTDAY
}
