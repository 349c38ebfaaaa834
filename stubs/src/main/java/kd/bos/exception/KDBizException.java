// Stand-in for the host platform's business exception: a user-facing message, or an error code with its arguments.
package kd.bos.exception;

public class KDBizException extends KDException {

    private static final long serialVersionUID = 1L;

    private static final ErrorCode BIZ_ERROR = new ErrorCode("bos.biz", "{0}");

    public KDBizException(String message) {
        super(BIZ_ERROR, message);
    }

    public KDBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }

    public KDBizException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }
}
