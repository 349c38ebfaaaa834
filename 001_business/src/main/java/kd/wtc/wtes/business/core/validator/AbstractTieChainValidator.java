/*
 * Adds the subject entry for one date to the base validator state. The executor sets it, along
 * with the params and subject, before each validate call for that date.
 */
package kd.wtc.wtes.business.core.validator;

import kd.wtc.wtbs.business.subject.AttSubject;

/**
 * 链校验器：对计算主体的每个日期（考勤人在某日）执行一次
 */
public abstract class AbstractTieChainValidator extends AbstractTieValidator {

    private AttSubject.AttSubjectEntry attSubjectEntry;

    public AttSubject.AttSubjectEntry getAttSubjectEntry() {
        return attSubjectEntry;
    }

    public void setAttSubjectEntry(AttSubject.AttSubjectEntry attSubjectEntry) {
        this.attSubjectEntry = attSubjectEntry;
    }
}
