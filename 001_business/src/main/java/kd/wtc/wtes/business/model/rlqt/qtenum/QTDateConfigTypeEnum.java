package kd.wtc.wtes.business.model.rlqt.qtenum;

/**
 * 定额日期取值：取生成开始日期或生成结束日期
 */
public enum QTDateConfigTypeEnum {
    /**
     * 生成开始日期
     */
    QT_DATE_START,
    /**
     * 生成结束日期
     */
    QT_DATE_END
}
