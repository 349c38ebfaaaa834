// Stand-in for the host platform's attendance item units, looked up by their code.
package kd.wtc.wtbs.common.enums;

public enum AttitemUnitEnum {

    DAY("day"),
    HOUR("hour"),
    MINUTE("minute"),
    TIMES("times");

    private final String code;

    AttitemUnitEnum(String code) {
        this.code = code;
    }

    /**
     * The unit with that code, or null.
     */
    public static AttitemUnitEnum of(String code) {
        for (AttitemUnitEnum unit : values()) {
            if (unit.code.equals(code)) {
                return unit;
            }
        }
        return null;
    }
}
