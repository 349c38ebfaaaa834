// Stand-in for the host platform's base exception: an error code and the arguments of its pattern.
package kd.bos.exception;

import kd.bos.dataentity.resource.ResManager;

public class KDException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    protected ErrorCode errorCode;

    protected Object[] args;

    public KDException(ErrorCode errorCode, Object... args) {
        this.errorCode = errorCode;
        this.args = args;
    }

    public KDException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause);
        this.errorCode = errorCode;
        this.args = args;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String getMessage() {
        if (errorCode == null) {
            return super.getMessage();
        }
        return ResManager.loadKDString(errorCode.getMessage(), errorCode.getResourceId(),
                errorCode.getSystemType(), args);
    }
}
