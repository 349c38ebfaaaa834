/*
 * One version of a person's date data: a validity span plus a map from field name to date. The
 * depart date is read from that map under the DEPART_DATE key.
 */
package kd.wtc.wtes.business.model.attendperson;

import java.util.Date;
import java.util.Map;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.timeseq.TimeSeqVersion;

/**
 * 考勤人日期维度数据的一个版本：该区间内考勤人的各项日期
 */
public class AttendPersonModel implements TimeSeqVersion {

    /**
     * 离职日期
     */
    public static final String DEPART_DATE = "departdate";

    private final TimeSeqInfo timeSeqInfo;

    /**
     * 日期字段 -> 日期，如入职日期、离职日期
     */
    private final Map<String, Date> dates;

    public AttendPersonModel(TimeSeqInfo timeSeqInfo, Map<String, Date> dates) {
        this.timeSeqInfo = timeSeqInfo;
        this.dates = dates;
    }

    @Override
    public TimeSeqInfo getTimeSeqInfo() {
        return timeSeqInfo;
    }

    /**
     * 该字段的日期，无则返回null
     */
    public Date getDate(String field) {
        // A missing field gives null. The map is stored as passed, so later changes to it show up
        // here.
        return dates.get(field);
    }

    public Date getDepartDate() {
        return dates.get(DEPART_DATE);
    }
}
