/*
 * Defines the sink that the calculation engine reports progress to. It receives the request and
 * the attendance subjects, hears per-subject success or failure, and takes alarms and state
 * changes through the two inherited interfaces. It also exposes date maps keyed by attendance
 * file.
 */
package kd.wtc.wtes.business.core.exporter;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;
import kd.wtc.wtbs.business.subject.AttExcludeSubject;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.core.TieAlarm;
import kd.wtc.wtes.business.core.TieRequest;
import kd.wtc.wtes.business.core.TieStateListener;

/**
 * 算法引擎核心计算进度处理
 *
 */
public interface ITieExporter extends TieAlarm, TieStateListener {

    void setTieRequest(TieRequest request);

    void setAttSubjects(List<AttSubject> attSubject);

    /**
     * The default ignores the excluded subjects, so implementers override it only when they track
     * them.
     */
    default void setAttExcludeSubjects(List<AttExcludeSubject> attExcludeSubjectList) {
    }

    void finishOneLine(AttSubject attSubject);

    void errorOneLine(AttSubject attSubject);

    ITieLineExporter newLineExporter(AttSubject attSubject);

    Map<AttSubject.AttFileBo, LocalDate> getLastTieDateMap();

    Map<AttSubject.AttFileBo, LocalDate> getErrorDateMap();

    /**
     * The default yields an immutable empty list.
     */
    default List<WTCCalTaskDetailEntity> getResult() {
        return Collections.emptyList();
    }

    void updateSubErrorResult(Set<Long> failedPersonIds, String failReason);
}
