/*
 * Fails the line when the subject's attendance person has no entry in the effective attendance
 * person map read from EFF_ATT_PERINFO.
 */
package kd.wtc.wtes.business.core.validator;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonData;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonInfo;

/**
 * 单个考勤人的生效中考勤人校验
 */
public class EffectAttPersonValidator extends AbstractTieChainValidator {

    @Override
    public void validate() {
        long attPersonId = attSubject.getAttPersonId();
        // The data object is dereferenced directly, so EFF_ATT_PERINFO must be present;
        // EffectAttPersonInitValidator tests that key.
        EffectAttendPersonData effectAttendPersonData = (EffectAttendPersonData) initParams.get("EFF_ATT_PERINFO");
        // 生效中考勤人校验
        Map<Long, EffectAttendPersonInfo> effectAttendPersonInfoMap = effectAttendPersonData.getEffectAttendPersonInfoMap();
        // A null map and a missing or null entry both give the same error.
        if (effectAttendPersonInfoMap == null || effectAttendPersonInfoMap.get(attPersonId) == null) {
            throw new TieLineValidatorException(ResManager.loadKDString("考勤人[{0}]找不到生效中考勤人",
                    "EffectAttPersonValidator_0", "wtc-wtes-business", new Object[]{attPersonId}));
        }
    }
}
