/*
 * Finds the attendance item definition in effect on a date. It scans the item's versions and
 * matches the date against each version's bsed and blsed bounds, with both bounds inclusive.
 */
package kd.wtc.wtes.business.model;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;

/**
 * 考勤项目定义：每个考勤项目的各版本及其生效区间
 */
public class AttItemSpecData {

    /**
     * 考勤项目业务id -> 版本生效区间 -> 该版本的定义
     */
    private final Map<Long, Map<TimeSeqInfo, AttItemSpec>> attItemSpecMap;

    public AttItemSpecData(Map<Long, Map<TimeSeqInfo, AttItemSpec>> attItemSpecMap) {
        this.attItemSpecMap = attItemSpecMap;
    }

    /**
     * 考勤项目在该日生效的定义，无则返回null
     */
    public AttItemSpec getByBidAndDate(long bid, LocalDate date) {
        // An unknown bid scans an empty map and returns null. If version spans overlap, the first
        // match in the map's iteration order wins.
        for (Map.Entry<TimeSeqInfo, AttItemSpec> entry
                : attItemSpecMap.getOrDefault(bid, Collections.emptyMap()).entrySet()) {
            TimeSeqInfo info = entry.getKey();
            if (!date.isBefore(info.getBsed()) && !date.isAfter(info.getBlsed())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
