/*
 * Writes each progress event of the engine to standard output, one prefixed line per call, instead
 * of storing it. The query methods return null and the subject list is discarded, so nothing can
 * be read back after a run. The output is a trace of the calculation and nothing more.
 */
package kd.wtc.wtes.business.core.exporter;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.core.TieMsgLevel;
import kd.wtc.wtes.business.core.TieRequest;
import kd.wtc.wtes.business.core.TieState;

public class TieExporterConsole implements ITieExporter {

    /**
     * Returns null rather than a line exporter, so a caller must not dereference the result.
     */
    @Override
    public ITieLineExporter newLineExporter(AttSubject attSubject) {
        return null;
    }

    @Override
    public Map<AttSubject.AttFileBo, LocalDate> getLastTieDateMap() {
        return null;
    }

    @Override
    public Map<AttSubject.AttFileBo, LocalDate> getErrorDateMap() {
        return null;
    }

    @Override
    public void setTieRequest(TieRequest request) {
        System.out.println("TieExporterConsole-setTieRequest:" + request);
    }

    @Override
    public void setAttSubjects(List<AttSubject> attSubject) {

    }

    /**
     * Prints only the attendance person id of the subject, not the whole subject.
     */
    @Override
    public void finishOneLine(AttSubject attSubject) {
        System.out.println("TieExporterConsole-finishOneLine:" + attSubject.getAttPersonId());
    }

    @Override
    public void errorOneLine(AttSubject attSubject) {
        System.out.println("TieExporterConsole-errorOneLine:" + attSubject.getAttPersonId());
    }

    @Override
    public void alarm(TieMsgLevel msgLevel, String msg) {
        System.out.println("TieExporterConsole-alarm:" + msgLevel + ", msg:" + msg);
    }

    /**
     * The old state is ignored; only the new one is printed.
     */
    @Override
    public void stateChanged(TieState oldState, TieState newState) {
        System.out.println("TieExporterConsole-refreshState:" + newState);
    }

    @Override
    public void updateSubErrorResult(Set<Long> failedPersonIds, String failReason) {
        System.out.println("TieExporterConsole-updateSubResult:" + failedPersonIds + ",msg:" + failReason);
    }
}
