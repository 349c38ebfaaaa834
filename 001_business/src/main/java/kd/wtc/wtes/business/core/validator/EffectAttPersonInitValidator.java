/*
 * A parameter-level check that initialisation supplied the effective attendance person data under
 * EFF_ATT_PERINFO; only its presence is checked, not its content.
 */
package kd.wtc.wtes.business.core.validator;

import kd.bos.dataentity.resource.ResManager;

/**
 * 所有人员的生效中考勤人校验
 */
public class EffectAttPersonInitValidator extends AbstractTieParamValidator {

    @Override
    public void validate() {
        Object attPeriod = initParams.get("EFF_ATT_PERINFO");
        if (attPeriod == null) {
            throw new TieParamValidatorException(ResManager.loadKDString("缺少必要初始化参数：生效中考勤人",
                    "EffectAttValidator_0", "wtc-wtes-business", new Object[]{}));
        }
    }
}
