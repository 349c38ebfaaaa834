/*
 * Turns an error code into display text by loading its message pattern through ResManager under
 * the code's resource id and system type, filling the placeholders from args; a null code yields
 * null.
 */
package kd.wtc.wtes.common.util;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

/**
 * 错误码工具
 */
public class ErrorCodeUtils {

    private ErrorCodeUtils() {
    }

    /**
     * The error code's description pattern with {0}, {1}... filled from args.
     */
    public static String getMessage(ErrorCode errorCode, Object[] args) {
        if (errorCode == null) {
            return null;
        }
        return ResManager.loadKDString(errorCode.getMessage(), errorCode.getResourceId(), errorCode.getSystemType(),
                args);
    }
}
