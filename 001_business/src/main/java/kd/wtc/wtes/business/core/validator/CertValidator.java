/*
 * Requires the subject's attendance person to be in the set of licensed person ids stored under
 * CERT.
 */
package kd.wtc.wtes.business.core.validator;

import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtes.business.core.TieEngineErrorCodes;
import kd.wtc.wtes.common.lang.WtesException;

public class CertValidator extends AbstractTieLineValidator {

    @Override
    public void validate() {
        Object object = initParams.get("CERT");
        // An absent CERT is raised as a parameter error. A person missing from the set is raised
        // as a WtesException with the line-validation code.
        if (object == null) {
            throw new TieParamValidatorException(ResManager.loadKDString("许可校验异常，请联系管理员。",
                    "CertValidator_0", "wtc-wtes-business", new Object[]{}));
        }
        Set<Long> haveCertIds = (Set<Long>) object;
        long attPersonId = attSubject.getAttPersonId();
        if (!haveCertIds.contains(attPersonId)) {
            throw new WtesException(TieEngineErrorCodes.LINE_VALIDATE_ERR, ResManager.loadKDString("人员无有效许可",
                    "CertValidator_1", "wtc-wtes-business", new Object[]{}));
        }
    }
}
