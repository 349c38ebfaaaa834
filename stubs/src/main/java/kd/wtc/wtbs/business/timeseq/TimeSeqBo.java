// Stand-in for the host platform's time-sequence container: one business object (bid) and its versions, each valid over its own span.
package kd.wtc.wtbs.business.timeseq;

import java.time.LocalDate;
import java.util.List;

public class TimeSeqBo<T extends TimeSeqVersion> {

    private final long bid;

    private final List<T> versions;

    public TimeSeqBo(long bid, List<T> versions) {
        this.bid = bid;
        this.versions = versions;
    }

    public long getBid() {
        return bid;
    }

    public List<T> getVersions() {
        return versions;
    }

    public boolean isEmpty() {
        return versions.isEmpty();
    }

    /**
     * The version whose span holds the date, or null.
     */
    public T getVersionByDate(LocalDate date) {
        for (T version : versions) {
            TimeSeqInfo info = version.getTimeSeqInfo();
            if (!date.isBefore(info.getBsed()) && !date.isAfter(info.getBlsed())) {
                return version;
            }
        }
        return null;
    }
}
