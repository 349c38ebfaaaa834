// Stand-in for the host platform's time-sequence version: a record that is valid over its own span.
package kd.wtc.wtbs.business.timeseq;

public interface TimeSeqVersion {

    TimeSeqInfo getTimeSeqInfo();
}
