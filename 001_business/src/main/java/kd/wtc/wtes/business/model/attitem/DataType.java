package kd.wtc.wtes.business.model.attitem;

/**
 * 考勤项目数据类型
 */
public enum DataType {
    /**
     * 时长
     */
    DURATION,
    /**
     * 次数
     */
    TIMES,
    /**
     * 其他
     */
    OTHER
}
