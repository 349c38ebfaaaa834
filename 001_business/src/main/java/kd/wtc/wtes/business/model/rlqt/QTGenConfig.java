/*
 * One dated version of the generation config. It exposes its TimeSeqInfo to the time-sequence
 * machinery through TimeSeqVersion and holds one entry per quota detail.
 */
package kd.wtc.wtes.business.model.rlqt;

import java.util.List;

import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.timeseq.TimeSeqVersion;

/**
 * 定额生成配置的一个版本
 */
public class QTGenConfig implements TimeSeqVersion {

    private final TimeSeqInfo timeSeqInfo;

    /**
     * 生成配置分录，每条对应一条定额明细
     */
    private final List<QTGenCfEntry> entries;

    public QTGenConfig(TimeSeqInfo timeSeqInfo, List<QTGenCfEntry> entries) {
        this.timeSeqInfo = timeSeqInfo;
        this.entries = entries;
    }

    @Override
    public TimeSeqInfo getTimeSeqInfo() {
        return timeSeqInfo;
    }

    /**
     * 定额明细对应的分录，无则返回null
     */
    public QTGenCfEntry getQtGenCfEntryByDetail(long qtDetailId) {
        // Linear scan of the entries. If two entries share a detail id, the first one in list
        // order wins. Returns null when no entry matches.
        return entries.stream().filter(entry -> entry.getQtDetailId() == qtDetailId).findFirst().orElse(null);
    }
}
