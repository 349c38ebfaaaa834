package kd.wtc.wtes.common.util;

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
        String message = errorCode.getMessage();
        if (message == null || args == null) {
            return message;
        }
        for (int i = 0; i < args.length; i++) {
            message = message.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return message;
    }
}
