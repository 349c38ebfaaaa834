/*
 * Holds each person's attendance periods as Guava ranges and collects the start dates of periods
 * that meet a requested date span, across several persons.
 */
package kd.wtc.wtes.business.model;

import com.google.common.collect.Range;
import com.google.common.collect.Sets;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 考勤周期表：每个考勤人的考勤周期（起止日期，含两端）
 */
public class AttPeriodTable {

    /**
     * 考勤人id -> 该人的考勤周期
     */
    private final Map<Long, List<Range<LocalDate>>> attPeriodMap;

    public AttPeriodTable(Map<Long, List<Range<LocalDate>>> attPeriodMap) {
        this.attPeriodMap = attPeriodMap;
    }

    /**
     * 这些考勤人与[startDate, endDate]有交集的考勤周期的开始日期
     */
    public Set<LocalDate> getEachPerAttBeginDate(Set<Long> attPersonIds, LocalDate startDate, LocalDate endDate) {
        // Range.closed throws IllegalArgumentException when startDate is after endDate.
        Range<LocalDate> range = Range.closed(startDate, endDate);
        Set<LocalDate> beginDates = Sets.newHashSet();
        for (Long attPersonId : attPersonIds) {
            for (Range<LocalDate> period : attPeriodMap.getOrDefault(attPersonId, Collections.emptyList())) {
                // isConnected also accepts a period that only shares an endpoint. For a span from
                // day 10 to day 20, a period from day 1 to day 10 adds day 1, while one starting
                // on day 21 adds nothing. A start date shared by several persons appears only once
                // in the set.
                if (period.isConnected(range)) {
                    beginDates.add(period.lowerEndpoint());
                }
            }
        }
        return beginDates;
    }
}
