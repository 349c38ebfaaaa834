/*
 * Connects one accounting subject's pipeline to the task-wide exporter. Cached line states go
 * straight through, while error text is tagged with the subject's person id before it is passed
 * on.
 */
package kd.wtc.wtes.business.quota.std;

import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.quota.QuotaState;
import kd.wtc.wtes.business.quota.exporter.QuotaExporterStdImpl;
import kd.wtc.wtes.business.quota.model.QuotaLineState;
import kd.wtc.wtes.business.quota.service.IQuotaLineExporter;

/**
 * 核算主体的流水线上报器，上报内容交给任务上报器
 */
public class QuotaLineExporterStdImpl implements IQuotaLineExporter {

    private final QuotaExporterStdImpl exporter;

    private final AttPersonRange attSubject;

    public QuotaLineExporterStdImpl(QuotaExporterStdImpl exporter, AttPersonRange attSubject) {
        this.exporter = exporter;
        this.attSubject = attSubject;
    }

    @Override
    public void addCacheLine(QuotaLineState lineState, QuotaState state) {
        exporter.addCacheLine(lineState, state);
    }

    @Override
    public void pushErrorMsg(String msg) {
        // The error is recorded against this subject's person id, so each line exporter must be
        // built with the subject it reports for.
        exporter.pushQuotaSubjectErrorMsg(attSubject.getPersonId(), msg);
    }
}
