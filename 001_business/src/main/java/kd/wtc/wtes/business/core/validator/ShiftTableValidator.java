/*
 * Confirms the attendance person has a usable roster on the entry's current date, taken from the
 * shift table under ROSTER. That needs three things: a per-person shift table with a spec map, a
 * roster for that date with a shift spec, and a holiday value on the roster.
 */
package kd.wtc.wtes.business.core.validator;

import java.time.LocalDate;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.core.TieEngineErrorCodes;
import kd.wtc.wtes.business.model.Roster;
import kd.wtc.wtes.business.model.ShiftTable;
import kd.wtc.wtes.business.model.ShiftTableSingle;
import kd.wtc.wtes.business.util.ValiteKDStringUtil;
import kd.wtc.wtes.common.lang.WtesException;

/**
 * 班次校验选项
 *
 */
public class ShiftTableValidator extends AbstractTieChainValidator {


    @Override
    public void validate() {
        ShiftTable shiftTable = (ShiftTable) initParams.get("ROSTER");
        AttSubject.AttSubjectEntry attSubjectEntry = getAttSubjectEntry();
        long attPersonId = attSubjectEntry.getAttPersonId();
        LocalDate calDate = attSubjectEntry.getCurrentDate();
        ShiftTableSingle shiftTableSingle = shiftTable.getByAttPersonId(attPersonId);
        // A missing person table is thrown as a WtesException carrying the line-validation code.
        // The later date-level failure uses TieLineValidatorException with the same no-shift
        // message.
        if (null == shiftTableSingle || null == shiftTableSingle.getRosterSpecMap()) {
            throw new WtesException(TieEngineErrorCodes.LINE_VALIDATE_ERR, ValiteKDStringUtil.noShift(calDate));
        }
        Roster roster = shiftTableSingle.getRoster(calDate);
        if (null == roster || null == roster.getShiftSpec()) {
            throw new TieLineValidatorException(ValiteKDStringUtil.noShift(calDate));
        }
        // Checked last, so the holiday message appears only once a roster with a shift spec exists
        // for the date.
        if (null == roster.getHoliday()) {
            throw new TieLineValidatorException(ResManager.loadKDString("考勤人[{0}]在[{1}]班次缺少holiday字段",
                    "ShiftTableSingleCompleteValidator_5", "wtc-wtes-business", new Object[]{attPersonId, calDate}));
        }

    }

}
