/*
 * Maps each attendance person to their schedule. A person without an entry gets null from
 * getByAttPersonId.
 */
package kd.wtc.wtes.business.model;

import java.util.Map;

/**
 * 排班表：每个考勤人一份
 */
public class ShiftTable {

    /**
     * 考勤人id -> 该人的排班
     */
    private final Map<Long, ShiftTableSingle> shiftTableMap;

    public ShiftTable(Map<Long, ShiftTableSingle> shiftTableMap) {
        this.shiftTableMap = shiftTableMap;
    }

    public ShiftTableSingle getByAttPersonId(long attPersonId) {
        return shiftTableMap.get(attPersonId);
    }
}
