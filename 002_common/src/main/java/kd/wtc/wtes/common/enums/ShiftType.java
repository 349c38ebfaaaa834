/*
 * Maps one-letter shift-type codes A, B and C to constants with localized names, and sends every
 * other code to UNKNOWN.
 */
package kd.wtc.wtes.common.enums;

import kd.bos.dataentity.resource.ResManager;
import kd.wtc.wtbs.common.MultiLangEnumBridge;

/**
 * 班次类型
 *
 *
 */
public enum ShiftType {
    FIXSHIFT("A", new MultiLangEnumBridge("固定班次","ShiftType_01","wtc-wtes-common")),// 固定班次
    ALLFLEXSHIFT("B", new MultiLangEnumBridge("全天弹性班次","ShiftType_02","wtc-wtes-common")),// 全天弹性班次
    PARFLEXSHIFT("C", new MultiLangEnumBridge("核心弹性班次","ShiftType_03","wtc-wtes-common")),// 核心弹性班次
    UNKNOWN("X", new MultiLangEnumBridge("未知","ShiftType_04","wtc-wtes-common"));//未知
    public final String code;
    private MultiLangEnumBridge name;

    ShiftType(String code, MultiLangEnumBridge name) {
        this.code = code;
        this.name = name;
    }

    public String getName(){
        return name.loadKDString();
    }

    /**
     * Reads the zh_CN value of the same resource entry, so it returns Chinese text whatever the
     * current locale.
     */
    public String getChineseName(){
        return ResManager.getLocaleString(name.getDescription(),name.getResourceID(),name.getSystemType()).getLocaleValue_zh_CN();
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-sensitive linear match on code. Null, "a" or any unlisted letter returns UNKNOWN, and
     * so does UNKNOWN's own "X", instead of throwing.
     */
    public static ShiftType from(String code) {
        for (ShiftType shiftType : ShiftType.values()) {
            if (shiftType.code.equals(code)) {
                return shiftType;
            }
        }
        return UNKNOWN;
    }

}
