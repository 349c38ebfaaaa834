/*
 * One person's schedule keyed by date, built through the nested Builder. A lookup goes from date
 * to roster and then to that roster's shift version, and returns null if either step finds
 * nothing.
 */
package kd.wtc.wtes.business.model;

import java.time.LocalDate;
import java.util.Map;

/**
 * 单个考勤人的排班：排班日期 -> 排班
 */
public class ShiftTableSingle {

    private final long attPersonId;

    private final Map<LocalDate, Roster> rosterSpecMap;

    /**
     * The builder must supply rosterSpecMap; otherwise the map is null and every lookup throws
     * NullPointerException.
     */
    private ShiftTableSingle(Builder builder) {
        this.attPersonId = builder.attPersonId;
        this.rosterSpecMap = builder.rosterSpecMap;
    }

    public static Builder with() {
        return new Builder();
    }

    public long getAttPersonId() {
        return attPersonId;
    }

    public Map<LocalDate, Roster> getRosterSpecMap() {
        return rosterSpecMap;
    }

    /**
     * Looks up the exact date key, so a date with no roster gives null.
     */
    public Roster getRoster(LocalDate date) {
        return rosterSpecMap.get(date);
    }

    /**
     * 该日排班的班次版本，无排班时返回null
     */
    public ShiftSpec getShiftSpec(LocalDate date) {
        Roster roster = getRoster(date);
        return roster == null ? null : roster.getShiftSpec();
    }

    public static class Builder {

        private long attPersonId;

        private Map<LocalDate, Roster> rosterSpecMap;

        public Builder attPersonId(long attPersonId) {
            this.attPersonId = attPersonId;
            return this;
        }

        public Builder rosterSpecMap(Map<LocalDate, Roster> rosterSpecMap) {
            this.rosterSpecMap = rosterSpecMap;
            return this;
        }

        /**
         * Each call creates a new instance; attPersonId stays 0 if it was never set.
         */
        public ShiftTableSingle build() {
            return new ShiftTableSingle(this);
        }
    }
}
