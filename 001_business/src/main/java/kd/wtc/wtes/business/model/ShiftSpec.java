/*
 * One version of a shift with its validity span. It also holds the standard working seconds that
 * define one day when seconds are converted to days.
 */
package kd.wtc.wtes.business.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.timeseq.TimeSeqVersion;
import kd.wtc.wtes.common.constants.TimeConstants;

/**
 * 班次的一个版本
 */
public class ShiftSpec implements TimeSeqVersion {

    private final long id;

    private final String number;

    /**
     * 版本生效区间
     */
    private final TimeSeqInfo timeSeqInfo;

    /**
     * 标准工作时长(秒)，即一天的长度
     */
    private long standardSeconds;

    public ShiftSpec(long id, String number, TimeSeqInfo timeSeqInfo) {
        this.id = id;
        this.number = number;
        this.timeSeqInfo = timeSeqInfo;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public TimeSeqInfo getTimeSeqInfo() {
        return timeSeqInfo;
    }

    /**
     * Must be set to a non-zero value before secondsToDays is called. standardSeconds starts at 0,
     * and BigDecimal division by zero throws ArithmeticException.
     */
    public void setStandardSeconds(long standardSeconds) {
        this.standardSeconds = standardSeconds;
    }

    /**
     * 秒数折算为天数：秒数除以班次的标准工作时长
     */
    public BigDecimal secondsToDays(BigDecimal seconds) {
        // For example, 14400 seconds on a shift with 28800 standard seconds gives 0.5, carried to
        // DEFAULT_DIVIDE_SCALE places with HALF_UP.
        return seconds.divide(BigDecimal.valueOf(standardSeconds), TimeConstants.DEFAULT_DIVIDE_SCALE, RoundingMode.HALF_UP);
    }

    @Override
    public String toString() {
        // Shows only the id and number, not the span or the standard seconds.
        return "ShiftSpec{id=" + id + ", number=" + number + '}';
    }
}
