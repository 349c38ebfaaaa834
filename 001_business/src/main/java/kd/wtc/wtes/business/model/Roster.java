/*
 * Immutable schedule for one attendance person on one date: the roster type, holiday, shift
 * series, and the current and original date type and attribute. Instances are built through the
 * nested Builder. The roster date has no getter and is used only to pick the shift version for
 * that day.
 */
package kd.wtc.wtes.business.model;

import java.time.LocalDate;

import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.common.enums.DateAttribute;
import kd.wtc.wtbs.common.model.common.DateType;

/**
 * 考勤人某日的排班
 */
public class Roster {

    private final LocalDate rosterDate;

    /**
     * 排班类型
     */
    private final String rosterType;

    /**
     * 节假日
     */
    private final Long holiday;

    /**
     * 班次时序数据
     */
    private final TimeSeqBo<ShiftSpec> shiftSpecTimeSeqBo;

    private final DateType dateType;

    private final DateAttribute dateAttribute;

    private final DateType originDateTypeModel;

    private final DateAttribute orginDateAttribute;

    /**
     * Copies each builder field, so reassigning builder fields afterwards does not change this
     * roster.
     */
    private Roster(Builder builder) {
        this.rosterDate = builder.rosterDate;
        this.rosterType = builder.rosterType;
        this.holiday = builder.holiday;
        this.shiftSpecTimeSeqBo = builder.shiftSpecTimeSeqBo;
        this.dateType = builder.dateType;
        this.dateAttribute = builder.dateAttribute;
        this.originDateTypeModel = builder.originDateTypeModel;
        this.orginDateAttribute = builder.orginDateAttribute;
    }

    /**
     * Returns a new builder on every call, with every field starting as null.
     */
    public static Builder with() {
        return new Builder();
    }

    public String getRosterType() {
        return rosterType;
    }

    public Long getHoliday() {
        return holiday;
    }

    public TimeSeqBo<ShiftSpec> getShiftSpecTimeSeqBo() {
        return shiftSpecTimeSeqBo;
    }

    /**
     * 排班日期有效的班次版本，无则返回null
     */
    public ShiftSpec getShiftSpec() {
        // Looks up the version by the roster's own date, not by any argument. A roster without a
        // shift series has no shift, and this returns null.
        return shiftSpecTimeSeqBo == null ? null : shiftSpecTimeSeqBo.getVersionByDate(rosterDate);
    }

    public DateType getDateType() {
        return dateType;
    }

    public DateAttribute getDateAttribute() {
        return dateAttribute;
    }

    /**
     * The original date type is stored separately from getDateType, and the builder sets the two
     * independently, so they can differ.
     */
    public DateType getOriginDateTypeModel() {
        return originDateTypeModel;
    }

    public DateAttribute getOrginDateAttribute() {
        return orginDateAttribute;
    }

    /**
     * Fluent builder: each setter stores its value and returns this so calls can chain. Any field
     * left unset stays null in the built roster, because build performs no checks.
     */
    public static class Builder {

        private LocalDate rosterDate;

        private String rosterType;

        private Long holiday;

        private TimeSeqBo<ShiftSpec> shiftSpecTimeSeqBo;

        private DateType dateType;

        private DateAttribute dateAttribute;

        private DateType originDateTypeModel;

        private DateAttribute orginDateAttribute;

        public Builder rosterDate(LocalDate rosterDate) {
            this.rosterDate = rosterDate;
            return this;
        }

        public Builder rosterType(String rosterType) {
            this.rosterType = rosterType;
            return this;
        }

        public Builder holiday(Long holiday) {
            this.holiday = holiday;
            return this;
        }

        public Builder shiftSpecTimeSeqBo(TimeSeqBo<ShiftSpec> shiftSpecTimeSeqBo) {
            this.shiftSpecTimeSeqBo = shiftSpecTimeSeqBo;
            return this;
        }

        public Builder dateType(DateType dateType) {
            this.dateType = dateType;
            return this;
        }

        public Builder dateAttribute(DateAttribute dateAttribute) {
            this.dateAttribute = dateAttribute;
            return this;
        }

        public Builder originDateTypeModel(DateType originDateTypeModel) {
            this.originDateTypeModel = originDateTypeModel;
            return this;
        }

        public Builder orginDateAttribute(DateAttribute orginDateAttribute) {
            this.orginDateAttribute = orginDateAttribute;
            return this;
        }

        /**
         * Can be called more than once; each call creates a separate Roster from the builder's
         * current values.
         */
        public Roster build() {
            return new Roster(this);
        }
    }
}
