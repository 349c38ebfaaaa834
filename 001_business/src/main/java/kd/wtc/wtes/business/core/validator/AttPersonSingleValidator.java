/*
 * Checks that initialisation produced complete person data for the subject's attendance person. It
 * reads ATT_PERINFO from the init parameters and throws a line validation error at the first
 * failing condition.
 */
package kd.wtc.wtes.business.core.validator;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtbs.business.model.attendperson.AttendPerson;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;

/**
 * 单个考勤人校验
 *
 */
public class AttPersonSingleValidator extends AbstractTieLineValidator {


    @Override
    public void validate() {
        long attPersonId = attSubject.getAttPersonId();
        AttendPersonData attendPersonData = (AttendPersonData) initParams.get("ATT_PERINFO");
        // A missing data object or map means initialisation failed as a whole, and it is reported
        // with a different message from the per-person case.
        if (null == attendPersonData || null == attendPersonData.getBid2AttendPersonMap()) {
            throw new TieLineValidatorException(ResManager.loadKDString("考勤人初始化信息为空，存在异常",
                    "AttPersonSingleValidator_0", "wtc-wtes-business", new Object[]{}));
        }
        AttendPerson attendPerson = attendPersonData.getBid2AttendPersonMap().get(attPersonId);
        if (null == attendPerson || !attendPerson.getInitSuccess()) {
            throw new TieLineValidatorException(ResManager.loadKDString("该考勤档案初始化信息不完整，请联系系统管理员处理。",
                    "AttPersonSingleValidator_1", "wtc-wtes-business", new Object[]{}));
        }
    }
}
