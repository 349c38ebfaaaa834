/*
 * Finds the attendance file version that applies to a person on a given date. Each person maps to
 * one time-sequence series per file. A lookup scans those series in list order, optionally limited
 * to one file business id, and returns the first version found for the date whose file end date is
 * not before that date.
 */
package kd.wtc.wtes.business.model;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.wtc.wtbs.business.timeseq.TimeSeqBo;

/**
 * 考勤档案容器：每个考勤人的档案时序数据
 */
public class AttFileCabinet {

    /**
     * 考勤人id -> 该人的档案时序数据（每个档案业务id一个）
     */
    private final Map<Long, List<TimeSeqBo<AttFileModel>>> attFileTimeSeqBoMap;

    public AttFileCabinet(Map<Long, List<TimeSeqBo<AttFileModel>>> attFileTimeSeqBoMap) {
        this.attFileTimeSeqBoMap = attFileTimeSeqBoMap;
    }

    public Map<Long, List<TimeSeqBo<AttFileModel>>> getAttFileTimeSeqBoMap() {
        return attFileTimeSeqBoMap;
    }

    /**
     * 考勤人在该日有效的档案版本，无则返回null
     */
    public AttFileModel getByAttPersonIdAndDate(long attPersonId, LocalDate date) {
        return getByAttPersonIdAndDate(attPersonId, date, null);
    }

    /**
     * 考勤人在该日有效的指定档案（业务id）的版本，无则返回null；attFileBoId为null时不限档案
     */
    public AttFileModel getByAttPersonIdAndDate(long attPersonId, LocalDate date, Long attFileBoId) {
        // An unknown person gets an empty list, so the lookup returns null rather than throwing.
        List<TimeSeqBo<AttFileModel>> timeSeqBos =
                attFileTimeSeqBoMap.getOrDefault(attPersonId, Collections.emptyList());
        for (TimeSeqBo<AttFileModel> timeSeqBo : timeSeqBos) {
            if (attFileBoId != null && attFileBoId != timeSeqBo.getBid()) {
                continue;
            }
            // If a version is found but its file end date is before the date, the scan moves on to
            // the person's next series. For example, a file that ended the day before is skipped
            // even though its series yields a version for that date.
            AttFileModel version = timeSeqBo.getVersionByDate(date);
            // 版本生效且未过档案截止日期
            if (version != null && !date.isAfter(version.getEndDate())) {
                return version;
            }
        }
        return null;
    }
}
