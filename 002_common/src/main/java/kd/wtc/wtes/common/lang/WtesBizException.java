/*
 * User-side business exception. The message-only and cause-based constructors wrap the text as the
 * single argument of error A00001, whose pattern is "用户端错误：{0}". The ErrorCode constructors pass
 * the code and arguments through unchanged.
 */
package kd.wtc.wtes.common.lang;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.wtc.wtes.common.util.ErrorCodeUtils;

public class WtesBizException extends KDBizException {

    private static final long serialVersionUID = -6390095211290712210L;

    public WtesBizException(String message) {
        super(WtesErrorCodes.of(WtesErrorCodes.A00001,
                ResManager.loadKDString("用户端错误：{0}", WtesErrorCodes.USER_ERROR_RESOURCE_ID,
                        "wtc-wtes-common", new Object[0])), message);
    }

    public WtesBizException(Throwable cause, String message) {
        super(cause, WtesErrorCodes.of(WtesErrorCodes.A00001,
                ResManager.loadKDString("用户端错误：{0}", WtesErrorCodes.USER_ERROR_RESOURCE_ID,
                        "wtc-wtes-common", new Object[0])), message);
    }

    /**
     * The cause must be non-null, because its getMessage() is evaluated before super runs. A null
     * message from the cause becomes the {0} argument.
     */
    public WtesBizException(Throwable cause) {
        super(cause, WtesErrorCodes.of(WtesErrorCodes.A00001,
                ResManager.loadKDString("用户端错误：{0}", WtesErrorCodes.USER_ERROR_RESOURCE_ID,
                        "wtc-wtes-common", new Object[0])), cause.getMessage());
    }

    public WtesBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }

    public WtesBizException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }

    /**
     * Builds the text by delegating to ErrorCodeUtils with the stored error code and arguments,
     * rather than using the superclass's message.
     */
    @Override
    public String getMessage() {
        return ErrorCodeUtils.getMessage(errorCode, args);
    }

}
