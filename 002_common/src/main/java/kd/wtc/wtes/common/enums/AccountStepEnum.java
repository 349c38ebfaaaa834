/*
 * Lists the individual accounting steps. Each step carries its own code, a localized display name,
 * a phase code, a step code and a preset id from PreDataAccountSteps. The phase codes are the same
 * strings AccountStageTypeEnum uses, so a step can be matched to its stage by comparing them. In
 * the non-quota phases the step code numbers the steps in declaration order, such as OT_1 to OT_4.
 * from maps a stored id back to a constant and returns UNKNOWN when none matches. The code field
 * equals the constant name for every entry except UNKNOWN, whose code is "X".
 */
package kd.wtc.wtes.common.enums;

import kd.wtc.wtbs.common.MultiLangEnumBridge;
import kd.wtc.wtbs.common.enums.bill.BillTypeEnum;
import kd.wtc.wtbs.common.predata.wtp.PreDataAccountSteps;

/**
 * 核算步骤枚举
 *
 */
public enum AccountStepEnum {
    /**
     * 日期归属枚举
     */
    DA_1010_S("DA_1010_S", new MultiLangEnumBridge("日期归属", "AccountStepEnum_0", "wtc-wtes-common"), "RA", "RA_2", PreDataAccountSteps.PD_DA_1010_S),
    /**
     * 加班枚举
     */
    OT_1010_S("OT_1010_S", new MultiLangEnumBridge("加班初始化", "AccountStepEnum_1", "wtc-wtes-common"), "OT", "OT_1", PreDataAccountSteps.PD_OT_1010_S),
    /**
     * The remaining overtime steps share phase "OT" and number their step codes OT_2 to OT_4 after
     * OT_1010_S.
     */
    OT_1020_S("OT_1020_S", new MultiLangEnumBridge("加班起算", "AccountStepEnum_2", "wtc-wtes-common"), "OT", "OT_2", PreDataAccountSteps.PD_OT_1020_S),
    OT_1030_S("OT_1030_S", new MultiLangEnumBridge("加班扣减", "AccountStepEnum_3", "wtc-wtes-common"), "OT", "OT_3", PreDataAccountSteps.PD_OT_1030_S),
    OT_1040_S("OT_1040_S", new MultiLangEnumBridge("加班舍入", "AccountStepEnum_4", "wtc-wtes-common"), "OT", "OT_4", PreDataAccountSteps.PD_OT_1040_S),
    /**
     * 休假枚举
     */
    LE_1010_S("LE_1010_S", new MultiLangEnumBridge("休假初始化", "AccountStepEnum_5", "wtc-wtes-common"), "VA", "VA_1", PreDataAccountSteps.PD_LE_1010_S),
    /**
     * Leave rounding and the following pre-leave offset continue phase "VA" as steps VA_2 and
     * VA_3.
     */
    LE_1020_S("LE_1020_S", new MultiLangEnumBridge("休假舍入", "AccountStepEnum_6", "wtc-wtes-common"), "VA", "VA_2", PreDataAccountSteps.PD_LE_1020_S),
    LE_1030_S("LE_1030_S", new MultiLangEnumBridge("前置假抵扣", "AccountStepEnum_7", "wtc-wtes-common"), "VA", "VA_3", PreDataAccountSteps.PD_LE_1030_S),
    /**
     * 出差枚举
     */
    BT_1010_S("BT_1010_S", new MultiLangEnumBridge("{0}初始化", "AccountStepEnum_8", "wtc-wtes-common", BillTypeEnum.EVECTIONBILL), "TL", "TL_1", PreDataAccountSteps.PD_BT_1010_S),
    /**
     * As with BT_1010_S, the pattern holds a {0} placeholder and the bridge receives
     * BillTypeEnum.EVECTIONBILL as an extra argument. Both travel steps sit in phase "TL".
     */
    BT_1020_S("BT_1020_S", new MultiLangEnumBridge("{0}舍入", "AccountStepEnum_9", "wtc-wtes-common", BillTypeEnum.EVECTIONBILL), "TL", "TL_2", PreDataAccountSteps.PD_BT_1020_S),
    /**
     * 异常枚举
     */
    EX_1010_S("EX_1010_S", new MultiLangEnumBridge("异常初始化", "AccountStepEnum_10", "wtc-wtes-common"), "EX", "EX_1", PreDataAccountSteps.PD_EX_1010_S),
    /**
     * Exception rule matching and item conversion run under phase "EX" as EX_2 and EX_3, following
     * EX_1010_S.
     */
    EX_1020_S("EX_1020_S", new MultiLangEnumBridge("异常规则匹配", "AccountStepEnum_11", "wtc-wtes-common"), "EX", "EX_2", PreDataAccountSteps.PD_EX_1020_S),
    EX_1030_S("EX_1030_S", new MultiLangEnumBridge("异常项目转化", "AccountStepEnum_12", "wtc-wtes-common"), "EX", "EX_3", PreDataAccountSteps.PD_EX_1030_S),
    /**
     * 增减枚举
     */
    RE_1010_S("RE_1010_S", new MultiLangEnumBridge("增减计算", "AccountStepEnum_13", "wtc-wtes-common"), "INCRDECR", "INCRDECR_1", PreDataAccountSteps.PD_RE_1010_S),
    /**
     * 日明细枚举
     */
    DR_1010_S("DR_1010_S", new MultiLangEnumBridge("日明细合并", "AccountStepEnum_14", "wtc-wtes-common"), "RECORD", "RECORD_1", PreDataAccountSteps.PD_DR_1010_S),
    /**
     * 出勤枚举
     */
    AT_1010_S("AT_1010_S", new MultiLangEnumBridge("出勤计算", "AccountStepEnum_15", "wtc-wtes-common"), "ATT", "ATT_1", PreDataAccountSteps.PD_AT_1010_S),
    /**
     * 日明细调整枚举
     */
    DADJ_1010_S("DADJ_1010_S", new MultiLangEnumBridge("日明细调整", "AccountStepEnum_16", "wtc-wtes-common"), "RECORD_ADJUST", "RECORD_3", PreDataAccountSteps.PD_DADJ_1010_S),

    /**
     * 期间汇总
     */
    PR_1010_S("PR_1010_S", new MultiLangEnumBridge("期间汇总", "AccountStepEnum_17", "wtc-wtes-common"), "PHASE_PRRIOD_SUM", "PHASE_PRRIOD_SUM_1", PreDataAccountSteps.PD_PR_1010_S),


    /**
     * QT-标准生成
     */
    QU_1010_S("QU_1010_S", new MultiLangEnumBridge("标准定额生成", "AccountStepEnum_18", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1010_S),

    /**
     * QT-可用时间范围
     */
    QU_1020_S("QU_1020_S", new MultiLangEnumBridge("定额可用时间范围", "AccountStepEnum_19", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1020_S),
    /**
     * QT-入离职折算
     */
    QU_1030_S("QU_1030_S", new MultiLangEnumBridge("入离职折算", "AccountStepEnum_20", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1030_S),
    /**
     * QT-生成限定
     */
    QU_1040_S("QU_1040_S", new MultiLangEnumBridge("生成限定", "AccountStepEnum_21", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1040_S),
    /**
     * QT-使用限定
     */
    QU_1050_S("QU_1050_S", new MultiLangEnumBridge("使用限定", "AccountStepEnum_22", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1050_S),
    /**
     * QT-定额标准透支时长
     */
    QU_1060_S("QU_1060_S", new MultiLangEnumBridge("定额标准透支时长", "AccountStepEnum_23", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1060_S),
    /**
     * QT-透支限定
     */
    QU_1070_S("QU_1070_S", new MultiLangEnumBridge("透支限定", "AccountStepEnum_24", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1070_S),
    /**
     * QT-定额明细处理
     */
    QU_1080_S("QU_1080_S", new MultiLangEnumBridge("定额明细处理", "AccountStepEnum_25", "wtc-wtes-common"), "PHASE_QT_GENERAL", "PHASE_QT_GENERAL", PreDataAccountSteps.QU_1080_S),
    /**
     * QT-获取冻结来源
     */
    QU_1090_S("QU_1090_S", new MultiLangEnumBridge("获取冻结来源", "AccountStepEnum_26", "wtc-wtes-common"), "PHASE_QT_REDUCE", "PHASE_QT_REDUCE", PreDataAccountSteps.QU_1090_S),

    /**
     * QT-定额冻结时长
     */
    QU_1100_S("QU_1100_S", new MultiLangEnumBridge("定额冻结时长", "AccountStepEnum_27", "wtc-wtes-common"), "PHASE_QT_REDUCE", "PHASE_QT_REDUCE", PreDataAccountSteps.QU_1100_S),

    /**
     * QT-定额已用时长
     */
    QU_1110_S("QU_1110_S", new MultiLangEnumBridge("定额已用时长", "AccountStepEnum_28", "wtc-wtes-common"), "PHASE_QT_REDUCE", "PHASE_QT_REDUCE", PreDataAccountSteps.QU_1110_S),

    /**
     * QT-定额透支时长
     */
    QU_1120_S("QU_1120_S", new MultiLangEnumBridge("定额透支时长", "AccountStepEnum_29", "wtc-wtes-common"), "PHASE_QT_OVERDRAFT", "PHASE_QT_OVERDRAFT", PreDataAccountSteps.QU_1120_S),

    /**
     * QT-定额结转时长
     */
    QU_1130_S("QU_1130_S", new MultiLangEnumBridge("定额结转时长", "AccountStepEnum_30", "wtc-wtes-common"), "PHASE_QT_CARRYOVER", "PHASE_QT_CARRYOVER", PreDataAccountSteps.QU_1130_S),

    /**
     * QT-结转限定
     */
    QU_1140_S("QU_1140_S", new MultiLangEnumBridge("结转限定", "AccountStepEnum_31", "wtc-wtes-common"), "PHASE_QT_CARRYOVER", "PHASE_QT_CARRYOVER", PreDataAccountSteps.QU_1140_S),

    /**
     * QT-定额明细
     */
    QU_1150_S("QU_1150_S", new MultiLangEnumBridge("定额明细", "AccountStepEnum_32", "wtc-wtes-common"), "PHASE_QT_DETAIL", "PHASE_QT_DETAIL", PreDataAccountSteps.QU_1150_S),

    /**
     * QT-定额汇总
     */
    QU_1160_S("QU_1160_S", new MultiLangEnumBridge("定额汇总", "AccountStepEnum_33", "wtc-wtes-common"), "PHASE_QT_SUM", "PHASE_QT_SUM", PreDataAccountSteps.QU_1160_S),
    
    /**
     * 未知
     */
    UNKNOWN("X", new MultiLangEnumBridge("未知", "AccountStepEnum_34", "wtc-wtes-common"),"X","X", 0L),
    
    /**
     * Ends the constant list. UNKNOWN above, with "X" codes and id 0L, is what from returns when
     * nothing matches.
     */
    ;
    /**
     * Own code of the step; it equals the constant name except for UNKNOWN.
     */
    private String code;

    private MultiLangEnumBridge name;
    
    /**
     * Step code within the phase, and it is not unique. Every quota step reuses its phase code, so
     * QU_1010_S through QU_1080_S all read "PHASE_QT_GENERAL". DA_1010_S and DADJ_1010_S use
     * "RA_2" and "RECORD_3" with no lower-numbered steps in this enum.
     */
    private String stepCode;

    /**
     * Phase code matching AccountStageTypeEnum.getPhaseCode. For example, "PHASE_QT_REDUCE"
     * belongs both to QU_1090_S through QU_1110_S and to the QT_DEDUCE stage.
     */
    private String phaseCode;

    /**
     * Preset id from PreDataAccountSteps, or 0L for UNKNOWN; from compares against it.
     */
    private Long id;

    /**
     * Takes phaseCode before stepCode, the reverse of the field order. Both are Strings, so
     * swapping them at a call site still compiles and silently mixes the two values.
     */
    AccountStepEnum(String code, MultiLangEnumBridge name, String phaseCode, String stepCode, Long id) {
        this.code = code;
        this.name = name;
        this.stepCode = stepCode;
        this.phaseCode = phaseCode;
        this.id = id;
    }

    /**
     * Resolves the localized text through the bridge on each call rather than storing it.
     */
    public String getName() {
        return this.name.loadKDString();
    }

    public String getCode() {
        return code;
    }

    public String getStepCode() {
        return stepCode;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public Long getId() {
        return id;
    }

    /**
     * Linear search over values() in declaration order; the first constant whose id equals the
     * argument wins. For example, the id PD_OT_1030_S yields OT_1030_S. The argument is what is
     * passed to equals, so null finds no match.
     */
    public static AccountStepEnum from(Long id) {
        for (AccountStepEnum step : values()) {
            if (step.id.equals(id)) {
                return step;
            }
        }
        // Unmatched or null ids yield UNKNOWN rather than null, so callers need no null check but
        // must treat UNKNOWN as a miss.
        return AccountStepEnum.UNKNOWN;
    }
}
