// Stand-in for the host platform's time-sequence span: the business effective start (bsed) and end (blsed) of one version.
package kd.wtc.wtbs.business.timeseq;

import java.time.LocalDate;

public class TimeSeqInfo {

    private final LocalDate bsed;

    private final LocalDate blsed;

    public TimeSeqInfo(LocalDate bsed, LocalDate blsed) {
        this.bsed = bsed;
        this.blsed = blsed;
    }

    public LocalDate getBsed() {
        return bsed;
    }

    public LocalDate getBlsed() {
        return blsed;
    }
}
