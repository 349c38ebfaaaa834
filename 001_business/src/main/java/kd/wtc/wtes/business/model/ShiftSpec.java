package kd.wtc.wtes.business.model;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.timeseq.TimeSeqVersion;

/**
 * 班次的一个版本
 */
public class ShiftSpec implements TimeSeqVersion {

    private final long id;

    private final String number;

    /**
     * 版本生效区间
     */
    private final TimeSeqInfo timeSeqInfo;

    public ShiftSpec(long id, String number, TimeSeqInfo timeSeqInfo) {
        this.id = id;
        this.number = number;
        this.timeSeqInfo = timeSeqInfo;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public TimeSeqInfo getTimeSeqInfo() {
        return timeSeqInfo;
    }

    @Override
    public String toString() {
        return "ShiftSpec{id=" + id + ", number=" + number + '}';
    }
}
