/*
 * Base class for reporting quota calculation progress. The public methods finishOneLine,
 * errorOneLine and stateChanged each forward unchanged to a protected hook that subclasses
 * implement, so behaviour added to these entry points applies to every exporter. Subclasses also
 * receive the request, the init params and the included and excluded subjects, create one
 * IQuotaLineExporter per subject, and expose the results, date maps and error and alarm outputs.
 */
package kd.wtc.wtes.business.quota.std;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.quota.QuotaMsgLevel;
import kd.wtc.wtes.business.quota.QuotaState;
import kd.wtc.wtes.business.quota.service.IQuotaLineExporter;
import kd.wtc.wtes.business.quota.service.QuotaRequest;

/**
 * 定额计算进度上报器：引擎经由 finishOneLine、errorOneLine 与 stateChanged 上报主体结果与引擎状态
 */
public abstract class AbstractQuotaExporter {

    public abstract boolean loadInitParamsBeforeErrorOnLine();

    public abstract void setInitParams(Map<String, Object> params);

    public abstract void setQuotaRequest(QuotaRequest request);

    public abstract void setAttPersonRanges(List<AttPersonRange> attSubjects);

    public abstract void setAttExcludeSubjects(List<AttPersonRange> attExcludeSubjects);

    /**
     * Called per subject, so each subject gets its own line exporter.
     */
    public abstract IQuotaLineExporter newLineExporter(AttPersonRange attSubject);

    public abstract Map<Long, LocalDate> getLastQuotaDateMap();

    public abstract Map<Long, LocalDate> getErrorDateMap();

    public abstract List<WTCCalTaskDetailEntity> getResult();

    public abstract void updateSubErrorResult(Set<Long> personIds, String errorMsg);

    public abstract void alarm(QuotaMsgLevel msgLevel, String msg);

    /**
     * Only forwards to finishOneSubject. Logic common to all exporters would go here, before or
     * after the call.
     */
    public void finishOneLine(AttPersonRange attSubject) {
        finishOneSubject(attSubject);
    }

    public void errorOneLine(AttPersonRange attSubject) {
        errorOneSubject(attSubject);
    }

    /**
     * Forwards the old and new states in that order.
     */
    public void stateChanged(QuotaState oldState, QuotaState newState) {
        afterStateChanged(oldState, newState);
    }

    protected abstract void finishOneSubject(AttPersonRange attSubject);

    protected abstract void errorOneSubject(AttPersonRange attSubject);

    protected abstract void afterStateChanged(QuotaState oldState, QuotaState newState);
}
