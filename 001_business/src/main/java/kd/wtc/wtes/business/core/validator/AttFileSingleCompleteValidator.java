/*
 * Fails the current line when the attendance file cabinet stored under ATT_FILE holds no file for
 * the entry's person on the entry's current date; the message names both.
 */
package kd.wtc.wtes.business.core.validator;

import java.time.LocalDate;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;

/**
 * 单个档案完整性校验
 */
public class AttFileSingleCompleteValidator extends AbstractTieChainValidator {

    @Override
    public void validate() {
        // The lookup uses the person and the entry's single current date, not a date range.
        AttFileCabinet attFileCabinet = (AttFileCabinet) initParams.get("ATT_FILE");
        AttSubject.AttSubjectEntry attSubjectEntry = getAttSubjectEntry();
        LocalDate currentDate = attSubjectEntry.getCurrentDate();
        long personId = attSubjectEntry.getAttPersonId();
        AttFileModel attFileModel = attFileCabinet.getByAttPersonIdAndDate(personId, currentDate);
        if (null == attFileModel) {
            throw new TieLineValidatorException(ResManager.loadKDString("考勤人[{0}]在[{1}]找不到档案",
                    "AttFileSingleCompleteValidator_2", "wtc-wtes-business", new Object[]{personId, currentDate}));
        }
    }
}
