/*
 * Quota detail status tied to a string code, with a lookup from code to constant.
 */
package kd.wtc.wtes.business.quota.model;

/**
 * 定额明细业务状态
 */
public enum QuotaAttItemStatus {
    /**
     * 生效
     */
    EFFECT("1");

    private final String code;

    QuotaAttItemStatus(String code) {
        this.code = code;
    }

    /**
     * 按编码取状态，无匹配时返回null
     */
    public static QuotaAttItemStatus of(String code) {
        // Calls equals on the constant's code, so a null argument returns null instead of
        // throwing. For example, "1" gives EFFECT and "2" gives null.
        for (QuotaAttItemStatus status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }
}
