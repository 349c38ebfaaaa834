/*
 * One dated version of the quota use config. Its start and end sides are set up the same way: each
 * takes the generation start or end date, can be shifted by a signed amount in natural days or
 * months, and can carry a reference-date limit. Only timeSeqInfo is fixed at construction. Every
 * other field is filled in through setters.
 */
package kd.wtc.wtes.business.model.rlqt;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.timeseq.TimeSeqVersion;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;

/**
 * 定额使用配置的一个版本：使用开始、结束日期如何由生成日期得出
 */
public class QTUseConfig implements TimeSeqVersion {

    private final TimeSeqInfo timeSeqInfo;

    /**
     * 使用开始日期取值
     */
    private QTDateConfigTypeEnum useStartDate;

    /**
     * 使用开始日期是否提前/顺延
     */
    private boolean startDelay;

    /**
     * 使用开始日期提前/顺延值，负数为提前
     */
    private int sDelay;

    /**
     * 使用开始日期提前/顺延单位
     */
    private QTFloatUnitEnum startFloatUnit;

    /**
     * 使用开始日期的引用日期限制，0为不限
     */
    private long startLimit;

    /**
     * 使用结束日期取值
     */
    private QTDateConfigTypeEnum useEndDate;

    /**
     * 使用结束日期是否提前/顺延
     */
    private boolean endDelay;

    /**
     * 使用结束日期提前/顺延值，负数为提前
     */
    private int eDelay;

    /**
     * 使用结束日期提前/顺延单位
     */
    private QTFloatUnitEnum endFloatUnit;

    /**
     * 使用结束日期的引用日期限制，0为不限
     */
    private long endLimit;

    /**
     * Only the version info is set here. Until their setters run, the dates are null, the delay
     * flags false, the shifts 0 and the limits 0.
     */
    public QTUseConfig(TimeSeqInfo timeSeqInfo) {
        this.timeSeqInfo = timeSeqInfo;
    }

    @Override
    public TimeSeqInfo getTimeSeqInfo() {
        return timeSeqInfo;
    }

    public QTDateConfigTypeEnum getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(QTDateConfigTypeEnum useStartDate) {
        this.useStartDate = useStartDate;
    }

    /**
     * Primitive boolean, so an unset flag reads false rather than null.
     */
    public boolean getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(boolean startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * Worked example: a value of -2 with startFloatUnit NATURAL_DAY means two natural days
     * earlier, following the sign rule in the field note.
     */
    public int getsDelay() {
        return sDelay;
    }

    public void setsDelay(int sDelay) {
        this.sDelay = sDelay;
    }

    public QTFloatUnitEnum getStartFloatUnit() {
        return startFloatUnit;
    }

    public void setStartFloatUnit(QTFloatUnitEnum startFloatUnit) {
        this.startFloatUnit = startFloatUnit;
    }

    /**
     * Defaults to 0, so a limit that was never set already reads as no limit.
     */
    public long getStartLimit() {
        return startLimit;
    }

    public void setStartLimit(long startLimit) {
        this.startLimit = startLimit;
    }

    public QTDateConfigTypeEnum getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(QTDateConfigTypeEnum useEndDate) {
        this.useEndDate = useEndDate;
    }

    public boolean getEndDelay() {
        return endDelay;
    }

    public void setEndDelay(boolean endDelay) {
        this.endDelay = endDelay;
    }

    /**
     * Sign rule matches sDelay: a positive value shifts later and a negative value shifts earlier.
     */
    public int geteDelay() {
        return eDelay;
    }

    public void seteDelay(int eDelay) {
        this.eDelay = eDelay;
    }

    public QTFloatUnitEnum getEndFloatUnit() {
        return endFloatUnit;
    }

    public void setEndFloatUnit(QTFloatUnitEnum endFloatUnit) {
        this.endFloatUnit = endFloatUnit;
    }

    /**
     * Defaults to 0, which means no limit, the same as startLimit.
     */
    public long getEndLimit() {
        return endLimit;
    }

    public void setEndLimit(long endLimit) {
        this.endLimit = endLimit;
    }
}
