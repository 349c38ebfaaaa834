/*
 * Holds attendance persons by id and, optionally, each person's time-sequenced date data, which is
 * looked up by person and day.
 */
package kd.wtc.wtes.business.model.attendperson;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import kd.wtc.wtbs.business.model.attendperson.AttendPerson;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;

/**
 * 考勤人初始化信息
 */
public class AttendPersonData {

    /**
     * 考勤人id -> 考勤人
     */
    private final Map<Long, AttendPerson> bid2AttendPersonMap;

    /**
     * 考勤人id -> 考勤人日期维度数据
     */
    private Map<Long, TimeSeqBo<AttendPersonModel>> attendPersonModelMap = Collections.emptyMap();

    /**
     * Keeps attendPersonModelMap as the empty map, so getAttendPersonModel returns null for every
     * person instead of failing.
     */
    public AttendPersonData(Map<Long, AttendPerson> bid2AttendPersonMap) {
        this.bid2AttendPersonMap = bid2AttendPersonMap;
    }

    /**
     * Runs the one-argument constructor first, then replaces the default empty map with the given
     * one.
     */
    public AttendPersonData(Map<Long, AttendPerson> bid2AttendPersonMap,
                            Map<Long, TimeSeqBo<AttendPersonModel>> attendPersonModelMap) {
        this(bid2AttendPersonMap);
        this.attendPersonModelMap = attendPersonModelMap;
    }

    public Map<Long, AttendPerson> getBid2AttendPersonMap() {
        return bid2AttendPersonMap;
    }

    /**
     * 考勤人在该日的日期维度数据，无则返回null
     */
    public AttendPersonModel getAttendPersonModel(long attPersonId, LocalDate date) {
        TimeSeqBo<AttendPersonModel> timeSeqBo = attendPersonModelMap.get(attPersonId);
        // Returns null when the person has no series; otherwise the series picks the version for
        // the date.
        return timeSeqBo == null ? null : timeSeqBo.getVersionByDate(date);
    }
}
