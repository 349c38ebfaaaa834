// Stand-in for the host platform's error code: a code, the system and resource it is registered under, and its message pattern.
package kd.bos.exception;

public class ErrorCode {

    private final String code;
    private final String systemType;
    private final String resourceId;
    private final String message;

    public ErrorCode(String code, String message) {
        this(code, null, null, message);
    }

    private ErrorCode(String code, String systemType, String resourceId, String message) {
        this.code = code;
        this.systemType = systemType;
        this.resourceId = resourceId;
        this.message = message;
    }

    public static ErrorCode of(String code, String systemType, String resourceId, String message) {
        return new ErrorCode(code, systemType, resourceId, message);
    }

    public String getCode() {
        return code;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * The description pattern, with its {0}, {1}... slots.
     */
    public String getMessage() {
        return message;
    }
}
