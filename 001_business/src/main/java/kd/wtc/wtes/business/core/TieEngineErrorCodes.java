package kd.wtc.wtes.business.core;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.wtc.wtes.common.lang.WtesErrorCodes;

/**
 * 算法引擎错误码
 */
public interface TieEngineErrorCodes {

    /**
     * 行校验不通过
     */
    ErrorCode LINE_VALIDATE_ERR = WtesErrorCodes.of("A00002",
            ResManager.loadKDString("校验不通过：{0}", "TieEngineErrorCodes_0", "wtc-wtes-business", new Object[0]));
}
