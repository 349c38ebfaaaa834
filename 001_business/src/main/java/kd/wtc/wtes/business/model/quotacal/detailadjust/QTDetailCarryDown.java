/*
 * Mutable bean holding one quota detail's carry-down settings. It covers the carry-down method,
 * the items for expired and carried amounts, whether the value is fixed or a percentage, how the
 * use start and end dates derive from a generation date with an optional shift, and the vest day.
 * Fields are set one by one through setters and are never validated. Until set, enums, Booleans
 * and BigDecimals read null, and longs and ints read 0.
 */
package kd.wtc.wtes.business.model.quotacal.detailadjust;

import java.math.BigDecimal;

import kd.wtc.wtes.business.model.rlqt.qtenum.QTCarryDownTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTOverDrawTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTVestDayEnum;

/**
 * 定额明细结转配置
 */
public class QTDetailCarryDown {

    /**
     * 结转方式
     */
    private QTCarryDownTypeEnum carryDownMethod;

    /**
     * 定额失效时的过期项目
     */
    private long passDurationAttItem;

    /**
     * 结转过期项目
     */
    private long carryDownAttItem;

    /**
     * 结转定额项目
     */
    private long cdDuration;

    /**
     * 结转数值方式
     */
    private QTOverDrawTypeEnum carryType;

    /**
     * 结转固定值
     */
    private BigDecimal fixValue;

    /**
     * 结转比例（百分数）
     */
    private BigDecimal percentValue;

    /**
     * 结转定额使用开始日期取值
     */
    private QTDateConfigTypeEnum carryStartDate;

    /**
     * 使用开始日期是否提前/顺延
     */
    private Boolean startDelay;

    /**
     * 使用开始日期提前/顺延值
     */
    private int sDelay;

    /**
     * 使用开始日期提前/顺延单位
     */
    private QTFloatUnitEnum startFloatUnit;

    /**
     * 结转定额使用结束日期取值
     */
    private QTDateConfigTypeEnum carryEndDate;

    /**
     * 使用结束日期是否提前/顺延
     */
    private Boolean endDelay;

    /**
     * 使用结束日期提前/顺延值
     */
    private int eDelay;

    /**
     * 使用结束日期提前/顺延单位
     */
    private QTFloatUnitEnum endFloatUnit;

    /**
     * 归属日
     */
    private QTVestDayEnum vestDay;

    /**
     * 归属日是否提前/顺延
     */
    private Boolean vDDelay;

    /**
     * 归属日提前/顺延值
     */
    private int vestDayDelay;

    /**
     * 归属日提前/顺延单位
     */
    private QTFloatUnitEnum vestDayFloatUnit;

    /**
     * Returns null until set. Otherwise it is one of QT_INVALID, QT_TO_NEXT or QT_TO_BUSINESS.
     */
    public QTCarryDownTypeEnum getCarryDownMethod() {
        return carryDownMethod;
    }

    public void setCarryDownMethod(QTCarryDownTypeEnum carryDownMethod) {
        this.carryDownMethod = carryDownMethod;
    }

    /**
     * Item id stored as a primitive long, so it reads 0 until set.
     */
    public long getPassDurationAttItem() {
        return passDurationAttItem;
    }

    public void setPassDurationAttItem(long passDurationAttItem) {
        this.passDurationAttItem = passDurationAttItem;
    }

    public long getCarryDownAttItem() {
        return carryDownAttItem;
    }

    public void setCarryDownAttItem(long carryDownAttItem) {
        this.carryDownAttItem = carryDownAttItem;
    }

    public long getCdDuration() {
        return cdDuration;
    }

    public void setCdDuration(long cdDuration) {
        this.cdDuration = cdDuration;
    }

    /**
     * Chooses between fixValue (OVER_FIX) and percentValue (OVER_PERCENT). Setting one value never
     * clears the other, so both can hold values at the same time.
     */
    public QTOverDrawTypeEnum getCarryType() {
        return carryType;
    }

    public void setCarryType(QTOverDrawTypeEnum carryType) {
        this.carryType = carryType;
    }

    public BigDecimal getFixValue() {
        return fixValue;
    }

    public void setFixValue(BigDecimal fixValue) {
        this.fixValue = fixValue;
    }

    /**
     * Null until set. A caller that reads it without checking carryType may pick up a stale value.
     */
    public BigDecimal getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(BigDecimal percentValue) {
        this.percentValue = percentValue;
    }

    public QTDateConfigTypeEnum getCarryStartDate() {
        return carryStartDate;
    }

    public void setCarryStartDate(QTDateConfigTypeEnum carryStartDate) {
        this.carryStartDate = carryStartDate;
    }

    /**
     * Boxed Boolean, unlike the primitive in QTUseConfig, so it can be null. Unboxing it directly
     * into a boolean then throws NullPointerException.
     */
    public Boolean getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(Boolean startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * Getter name kept as it stands. Reads 0 until set, so an unset shift is indistinguishable
     * from a shift of zero.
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

    public QTDateConfigTypeEnum getCarryEndDate() {
        return carryEndDate;
    }

    public void setCarryEndDate(QTDateConfigTypeEnum carryEndDate) {
        this.carryEndDate = carryEndDate;
    }

    /**
     * Also a boxed Boolean, and null until set, with the same unboxing hazard as getStartDelay.
     */
    public Boolean getEndDelay() {
        return endDelay;
    }

    public void setEndDelay(Boolean endDelay) {
        this.endDelay = endDelay;
    }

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
     * QTVestDayEnum has the single constant QT_NEXT_GENG_STARTDAY, so this returns either that
     * constant or null.
     */
    public QTVestDayEnum getVestDay() {
        return vestDay;
    }

    public void setVestDay(QTVestDayEnum vestDay) {
        this.vestDay = vestDay;
    }

    /**
     * Boxed Boolean, null until set.
     */
    public Boolean getVDDelay() {
        return vDDelay;
    }

    public void setVDDelay(Boolean vDDelay) {
        this.vDDelay = vDDelay;
    }

    /**
     * Primitive int, 0 until set. Its unit is given by vestDayFloatUnit.
     */
    public int getVestDayDelay() {
        return vestDayDelay;
    }

    public void setVestDayDelay(int vestDayDelay) {
        this.vestDayDelay = vestDayDelay;
    }

    public QTFloatUnitEnum getVestDayFloatUnit() {
        return vestDayFloatUnit;
    }

    public void setVestDayFloatUnit(QTFloatUnitEnum vestDayFloatUnit) {
        this.vestDayFloatUnit = vestDayFloatUnit;
    }
}
