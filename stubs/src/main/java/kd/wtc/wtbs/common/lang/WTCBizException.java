// Stand-in for the host platform's attendance business exception: an error code with its arguments.
package kd.wtc.wtbs.common.lang;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

public class WTCBizException extends KDBizException {

    private static final long serialVersionUID = 1L;

    public WTCBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }
}
