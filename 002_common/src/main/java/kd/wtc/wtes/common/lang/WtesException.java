/*
 * System-side exception that follows the same constructor pattern as the user-side one but extends
 * KDException. Text-only and cause-only constructors wrap the message as the single argument of
 * error B00001, whose pattern is "系统内部错误：{0}". The ErrorCode variants forward the code and
 * arguments as given.
 */
package kd.wtc.wtes.common.lang;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.wtc.wtes.common.util.ErrorCodeUtils;

public class WtesException extends KDException {

    private static final long serialVersionUID = -607461938610646072L;

    public WtesException(String message) {
        super(WtesErrorCodes.of(WtesErrorCodes.B00001,
                ResManager.loadKDString("系统内部错误：{0}", WtesErrorCodes.SYSTEM_ERROR_RESOURCE_ID,
                        "wtc-wtes-common", new Object[0])), message);
    }

    public WtesException(Throwable cause, String message) {
        super(cause, WtesErrorCodes.of(WtesErrorCodes.B00001,
                ResManager.loadKDString("系统内部错误：{0}", WtesErrorCodes.SYSTEM_ERROR_RESOURCE_ID,
                        "wtc-wtes-common", new Object[0])), message);
    }

    /**
     * The cause may not be null, since cause.getMessage() is evaluated as a constructor argument
     * before super runs.
     */
    public WtesException(Throwable cause) {
        super(cause, WtesErrorCodes.of(WtesErrorCodes.B00001,
                ResManager.loadKDString("系统内部错误：{0}", WtesErrorCodes.SYSTEM_ERROR_RESOURCE_ID,
                        "wtc-wtes-common", new Object[0])), cause.getMessage());
    }

    public WtesException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }

    public WtesException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }

    /**
     * Message text comes from ErrorCodeUtils, applied to the inherited error code and argument
     * fields, not from the superclass's message.
     */
    @Override
    public String getMessage() {
        return ErrorCodeUtils.getMessage(errorCode, args);
    }

}
