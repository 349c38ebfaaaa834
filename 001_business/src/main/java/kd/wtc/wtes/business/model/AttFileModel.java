/*
 * One version of an attendance file, exposed as a time-sequence version through its validity span.
 * The file end date is kept separately from that span, and AttFileCabinet rejects any date after
 * it even when the span yields this version.
 */
package kd.wtc.wtes.business.model;

import java.time.LocalDate;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.timeseq.TimeSeqVersion;

/**
 * 考勤档案的一个版本
 */
public class AttFileModel implements TimeSeqVersion {

    /**
     * 档案业务id
     */
    private final long bid;

    /**
     * 档案编号
     */
    private final String number;

    /**
     * 档案截止日期
     */
    private final LocalDate endDate;

    /**
     * 版本生效区间
     */
    private final TimeSeqInfo timeSeqInfo;

    public AttFileModel(long bid, String number, LocalDate endDate, TimeSeqInfo timeSeqInfo) {
        this.bid = bid;
        this.number = number;
        this.endDate = endDate;
        this.timeSeqInfo = timeSeqInfo;
    }

    public long getBid() {
        return bid;
    }

    public String getNumber() {
        return number;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    @Override
    public TimeSeqInfo getTimeSeqInfo() {
        return timeSeqInfo;
    }
}
