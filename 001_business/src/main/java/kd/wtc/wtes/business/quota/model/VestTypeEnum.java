/*
 * Vest types with string codes. getCode returns "1" for BUSINESS_AREA, and there is no reverse
 * lookup.
 */
package kd.wtc.wtes.business.quota.model;

/**
 * 结转定额的归属类型
 */
public enum VestTypeEnum {
    /**
     * 业务区域
     */
    BUSINESS_AREA("1");

    private final String code;

    VestTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
