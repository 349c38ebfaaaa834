/*
 * Names the two ways a calculation rule can be defined, a class or a formula. Each has a code, a
 * localized name and a lowercase value, and from maps a stored code back to a constant.
 */
package kd.wtc.wtes.common.enums;

import kd.wtc.wtbs.common.MultiLangEnumBridge;

/**
 * 规则类型枚举
 *
 */
public enum CalculRuleTypeEnum {
    /**
     * 类
     */
    CLASS("0",new MultiLangEnumBridge("类","CalculRuleTypeEnum_0","wtc-wtes-common"),"class"),
    /**
     * 公式
     */
    FORMULA("1",new MultiLangEnumBridge("公式","CalculRuleTypeEnum_1","wtc-wtes-common"),"formula");

    private String code;
    private MultiLangEnumBridge name;
    private String value;

    CalculRuleTypeEnum(String code, MultiLangEnumBridge name, String value) {
        this.code = code;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name.loadKDString();
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the constant whose code equals the argument, so "1" gives FORMULA. Any other code,
     * null included, falls back to CLASS.
     */
    public static CalculRuleTypeEnum from(String code) {
        for (CalculRuleTypeEnum ruleType : values()) {
            if (ruleType.code.equals(code)) {
                return ruleType;
            }
        }
        return CalculRuleTypeEnum.CLASS;
    }
}
