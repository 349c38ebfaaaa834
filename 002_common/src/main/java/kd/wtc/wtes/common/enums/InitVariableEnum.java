/*
 * Maps each constant to a string code and a localized display name, held in a MultiLangEnumBridge
 * built from default Chinese text, a resource ID from InitVariableEnum_0 to InitVariableEnum_36
 * and the "wtc-wtes-common" system type. getName resolves a constant's text, and getNamefromCode
 * goes from a raw code string back to that text. Every code equals its constant's name except
 * ORIGINAL_CARD, whose code is "PUNCHCARD_DATA". So a code lookup for that constant must pass
 * "PUNCHCARD_DATA", and passing "ORIGINAL_CARD" finds no constant.
 */
package kd.wtc.wtes.common.enums;

import kd.wtc.wtbs.common.MultiLangEnumBridge;

/**
 * 数据初始化的共享变量KEY定义
 *
 */
public enum  InitVariableEnum {

    /**
     * 档案数据
     */
    ATT_FILE("ATT_FILE",new MultiLangEnumBridge("档案柜","InitVariableEnum_0","wtc-wtes-common")),
    /**
     * 排班表
     */
    ROSTER("ROSTER",new MultiLangEnumBridge("排班表","InitVariableEnum_1","wtc-wtes-common")),
    /**
     * 有效卡
     */
    LOGIC_CARD("LOGIC_CARD",new MultiLangEnumBridge("有效卡","InitVariableEnum_2","wtc-wtes-common")),
    /**
     * 班次定义
     */
    SHIFT_SPEC("SHIFT_SPEC",new MultiLangEnumBridge("班次定义","InitVariableEnum_3","wtc-wtes-common")),
    /**
     * 考勤项目定义
     */
    ATT_ITEM_SPEC("ATT_ITEM_SPEC",new MultiLangEnumBridge("考勤项目定义","InitVariableEnum_4","wtc-wtes-common")),
    /**
     * 单据时段信息
     */
    BILL_TIME_BUCKET("BILL_TIME_BUCKET",new MultiLangEnumBridge("单据时段信息","InitVariableEnum_5","wtc-wtes-common")),
    /**
     * 假期计算-假期最小抵扣值
     */
    VA_MIN_DEDUCT("VA_MIN_DEDUCT",new MultiLangEnumBridge("休假计算-假期最小抵扣值","InitVariableEnum_6","wtc-wtes-common")),
    /**
     * 人员考勤期间
     */
    ATT_PERIOD("ATT_PERIOD",new MultiLangEnumBridge("人员考勤期间","InitVariableEnum_7","wtc-wtes-common")),
    /**
     * 舍入规则
     */
    ROUND_SPEC("ROUND_SPEC",new MultiLangEnumBridge("舍入规则","InitVariableEnum_8","wtc-wtes-common")),
    /**
     * 加班舍入规则应用参数
     */
    ROUND_PARAM("ROUND_PARAM",new MultiLangEnumBridge("加班舍入规则应用参数","InitVariableEnum_9","wtc-wtes-common")),
    /**
     * 打卡标识定义
     */
    CHECKPOINT_TAG("CHECKPOINT_TAG",new MultiLangEnumBridge("打卡标识定义","InitVariableEnum_10","wtc-wtes-common")),
    /**
     * 出勤状态定义
     */
    ATT_STATUS_RELATION("ATT_STATUS_RELATION",new MultiLangEnumBridge("出勤状态定义","InitVariableEnum_11","wtc-wtes-common")),
    /**
     * 考勤项目对标签状态定义
     */
    ATT_LABEL_RELATION("ATT_LABEL_RELATION",new MultiLangEnumBridge("考勤项目对标签状态定义","InitVariableEnum_12","wtc-wtes-common")),
    /**
     * 假期映射表
     */
    HOLIDAY_MAP("HOLIDAY_MAP",new MultiLangEnumBridge("假期映射表","InitVariableEnum_13","wtc-wtes-common")),
    /**
     * 出勤配置
     */
    ATT_CONFIG("ATT_CONFIG",new MultiLangEnumBridge("出勤配置","InitVariableEnum_14","wtc-wtes-common")),
    /**
     * 配置组合
     */
    CONFIG_MIX("CONFIG_MIX",new MultiLangEnumBridge("配置组合","InitVariableEnum_15","wtc-wtes-common")),
    /**
     * 人员映射
     */
    ATT_PERINFO("ATT_PERINFO",new MultiLangEnumBridge("人员映射","InitVariableEnum_16","wtc-wtes-common")),
    /**
     * 核算结果调整
     */
    ATT_RECORD_ADJUST("ATT_RECORD_ADJUST",new MultiLangEnumBridge("核算结果调整","InitVariableEnum_17","wtc-wtes-common")),
    /**
     * 计算消息汇总
     */
    COUNT_MSG_CONTENT("COUNT_MSG_CONTENT",new MultiLangEnumBridge("计算消息记录","InitVariableEnum_18","wtc-wtes-common")),
    /**
     * 应打卡对
     */
    PUNCH_CARD_PAIR("PUNCH_CARD_PAIR",new MultiLangEnumBridge("应打卡对","InitVariableEnum_19","wtc-wtes-common")),
    /**
     * 班次时段
     */
    SHIFT_PERIOD("SHIFT_PERIOD",new MultiLangEnumBridge("班次时段","InitVariableEnum_20","wtc-wtes-common")),
    /**
     * 规则引擎
     */
    RULE_ENGINE("RULE_ENGINE",new MultiLangEnumBridge("规则引擎","InitVariableEnum_21","wtc-wtes-common")),
    /**
     * 核算方案信息
     */
    ACCOUNT_PLAN("ACCOUNT_PLAN",new MultiLangEnumBridge("核算方案信息","InitVariableEnum_22","wtc-wtes-common")),
    /**
     * 日期范围
     */
    DATE_RANGE("DATE_RANGE",new MultiLangEnumBridge("日期范围","InitVariableEnum_23","wtc-wtes-common")),
    /**
     * 许可
     */
    CERT("CERT",new MultiLangEnumBridge("许可","InitVariableEnum_24","wtc-wtes-common")),
    /**
     * 限定条件
     */
    LIMIT_SCOPE("LIMIT_SCOPE",new MultiLangEnumBridge("限定条件","InitVariableEnum_25","wtc-wtes-common")),
    /**
     * 生效中考勤人
     */
    EFF_ATT_PERINFO("EFF_ATT_PERINFO",new MultiLangEnumBridge("生效中考勤人","InitVariableEnum_26","wtc-wtes-common")),
    /**
     * 行政组织排班表
     */
    ADMINORG_ROSTER("ADMINORG_ROSTER",new MultiLangEnumBridge("行政组织排班表","InitVariableEnum_27","wtc-wtes-common")),
    /**
     * 考勤记录修正
     */
    ATT_RECORD_TRIM("ATT_RECORD_TRIM",new MultiLangEnumBridge("考勤记录修正","InitVariableEnum_28","wtc-wtes-common")),
    /**
     * 原始卡
     */
    ORIGINAL_CARD("PUNCHCARD_DATA",new MultiLangEnumBridge("原始卡","InitVariableEnum_29","wtc-wtes-common")),


    /**
     * 定额明细 - 缓存
     */
    QT_RUN_TIME_CACHE("QT_RUN_TIME_CACHE",new MultiLangEnumBridge("定额明细缓存","InitVariableEnum_30","wtc-wtes-common")),
    /**
     * 记录明细项 - 新增项项
     */
    QT_ADD("QT_ADD",new MultiLangEnumBridge("明细新增项","InitVariableEnum_31","wtc-wtes-common")),
    /**
     * 记录明细项 - 调整项项
     */
    QT_DETAIL_ADJUST("QT_DETAIL_ADJUST",new MultiLangEnumBridge("明细调整项","InitVariableEnum_32","wtc-wtes-common")),
    /**
     * 记录明细项 - 延期
     */
    QT_DETAIL_EXTENSION("QT_DETAIL_EXTENSION",new MultiLangEnumBridge("明细延期项","InitVariableEnum_33","wtc-wtes-common")),

    /**
     * 核算后的定额工时数记录 - 项目期间明细
     */
    QT_ATT_RECORD_DETAIL("QT_ATT_RECORD_DETAIL",new MultiLangEnumBridge("项目期间明细","InitVariableEnum_34","wtc-wtes-common")),
    /**
     * 明细结转项
     */
    QT_DETAIL_CARRY_AJ("QT_DETAIL_CARRY_AJ",new MultiLangEnumBridge("明细结转项","InitVariableEnum_35","wtc-wtes-common")),
    /**
     * 考勤记录-明细记录
     */
    ATT_RECORD_DETAIL("ATT_RECORD_DETAIL",new MultiLangEnumBridge("考勤记录明细","InitVariableEnum_36","wtc-wtes-common")),

    ;

    /**
     * Key string matched by getNamefromCode; it is set only by the constructor and no two
     * constants share a value.
     */
    private String code;
    /**
     * Holds the unresolved multi-language entry rather than a finished string, so the text is
     * produced at read time.
     */
    private MultiLangEnumBridge name;

    InitVariableEnum(String code, MultiLangEnumBridge name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Calls loadKDString on every call instead of caching the result, so the returned text follows
     * whatever language is in effect at the moment of the call.
     */
    public String getName(){
        return name.loadKDString();
    }

    /**
     * Scans the constants in declaration order and returns the localized name of the first whose
     * code equals the argument with a case-sensitive comparison. For example, "ROSTER" yields
     * ROSTER's localized name. Because the comparison is called on the constant's code, a null
     * argument throws nothing and simply matches no constant.
     */
    public static String getNamefromCode(String code){
        for(InitVariableEnum initEnum : InitVariableEnum.values()){
            if(initEnum.code.equals(code)){
                return initEnum.getName();
            }
        }
        // When no code matches, including for null or for "ORIGINAL_CARD", the argument itself is
        // returned. Callers therefore always get printable text for a known code, or the unknown
        // code echoed back, which is null when null was passed.
        return code;
    }

}
