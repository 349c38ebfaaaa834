/*
 * Lists the accounting stages. Each stage has a code such as "1030_S", a localized display name, a
 * phase code and a preset id from PreDataAccountStageType. from turns a stored id back into a
 * constant and falls back to ELSE_1110_S when nothing matches. The other getters only read values
 * fixed when each constant is created. Phase codes do not map one-to-one to constants: QT_DETAIL
 * and QT_MUNUAL both carry "PHASE_QT_DETAIL", so a lookup by phase code alone cannot tell them
 * apart.
 */
package kd.wtc.wtes.common.enums;

import kd.wtc.wtbs.common.MultiLangEnumBridge;
import kd.wtc.wtbs.common.enums.bill.BillTypeEnum;
import kd.wtc.wtbs.common.predata.wtp.PreDataAccountStageType;

/**
 * 核算阶段枚举
 */
public enum AccountStageTypeEnum {
    /**
     * 日期归属
     */
    DA_1010_S("1010_S", new MultiLangEnumBridge("日期归属", "AccountStageTypeEnum_0", "wtc-wtes-common"), "RA", PreDataAccountStageType.PD_1010_S),

    /**
     * 加班
     */
    OT_1020_S("1020_S", new MultiLangEnumBridge("加班", "AccountStageTypeEnum_1", "wtc-wtes-common"), "OT", PreDataAccountStageType.PD_1020_S),

    /**
     * 休假
     */
    VA_1030_S("1030_S", new MultiLangEnumBridge("休假", "AccountStageTypeEnum_2", "wtc-wtes-common"), "VA", PreDataAccountStageType.PD_1030_S),

    /**
     * 出差
     */
    TRAVEL_1040_S("1040_S", new MultiLangEnumBridge(BillTypeEnum.EVECTIONBILL.getBillName(), null, null), "TL", PreDataAccountStageType.PD_1040_S),

    /**
     * 异常
     */
    EX_1050_S("1050_S", new MultiLangEnumBridge("异常", "AccountStageTypeEnum_4", "wtc-wtes-common"), "EX", PreDataAccountStageType.PD_1050_S),

    /**
     * 增减
     */
    INCRDECR_1060_S("1060_S", new MultiLangEnumBridge("增减", "AccountStageTypeEnum_5", "wtc-wtes-common"), "INCRDECR", PreDataAccountStageType.PD_1060_S),

    /**
     * 日明细
     */
    RECORD_1070_S("1070_S", new MultiLangEnumBridge("日明细", "AccountStageTypeEnum_6", "wtc-wtes-common"), "RECORD", PreDataAccountStageType.PD_1070_S),

    /**
     * 出勤
     */
    ATT_1080_S("1080_S", new MultiLangEnumBridge("出勤", "AccountStageTypeEnum_7", "wtc-wtes-common"), "ATT", PreDataAccountStageType.PD_1080_S),

    /**
     * 日明细调整
     */
    RECORD_ADJUST_1090_S("1090_S", new MultiLangEnumBridge("日明细调整", "AccountStageTypeEnum_8", "wtc-wtes-common"), "RECORD_ADJUST", PreDataAccountStageType.PD_1090_S),

    /**
     * 期间汇总
     */
    PRRIOD_SUM_1100_S("1100_S", new MultiLangEnumBridge("期间汇总", "AccountStageTypeEnum_9", "wtc-wtes-common"), "PHASE_PRRIOD_SUM", PreDataAccountStageType.PD_1100_S),


    //定额休假
    /**
     * QT-生成
     */
    QT_GENERAL("1150_S", new MultiLangEnumBridge("定额生成", "AccountStageTypeEnum_11", "wtc-wtes-common"), "PHASE_QT_GENERAL", PreDataAccountStageType.PD_QT_1150_S),

    /**
     * QT-扣减
     */
    QT_DEDUCE("1160_S", new MultiLangEnumBridge("定额扣减", "AccountStageTypeEnum_12", "wtc-wtes-common"), "PHASE_QT_REDUCE", PreDataAccountStageType.PD_QT_1160_S),

    /**
     * QT-透支
     */
    QT_OVERDRAFT("1170_S", new MultiLangEnumBridge("定额透支", "AccountStageTypeEnum_13", "wtc-wtes-common"), "PHASE_QT_OVERDRAFT", PreDataAccountStageType.PD_QT_1170_S),

    /**
     * QT-结转
     */
    QT_CARRYOVER("1180_S", new MultiLangEnumBridge("定额结转", "AccountStageTypeEnum_14", "wtc-wtes-common"), "PHASE_QT_CARRYOVER", PreDataAccountStageType.PD_QT_1180_S),

    /**
     * QT-明细
     */
    QT_DETAIL("1190_S", new MultiLangEnumBridge("定额明细", "AccountStageTypeEnum_15", "wtc-wtes-common"), "PHASE_QT_DETAIL", PreDataAccountStageType.PD_QT_1190_S),

    /**
     * QT-手工调整
     */
    QT_MUNUAL("1200_S", new MultiLangEnumBridge("手工调整", "AccountStageTypeEnum_16", "wtc-wtes-common"), "PHASE_QT_DETAIL", PreDataAccountStageType.PD_QT_1200_S),

    /**
     * QT-汇总
     */
    QT_SUM("1210_S", new MultiLangEnumBridge("定额汇总", "AccountStageTypeEnum_17", "wtc-wtes-common"), "PHASE_QT_SUM", PreDataAccountStageType.PD_QT_1210_S),

    /**
     * 其他
     */
    ELSE_1110_S("1110_S", new MultiLangEnumBridge("其他", "AccountStageTypeEnum_10", "wtc-wtes-common"), "ELSE", PreDataAccountStageType.PD_1110_S);


    /**
     * Stage code made of digits plus "_S". The numbers do not follow declaration order, since
     * ELSE_1110_S is declared after the quota stages 1150_S to 1210_S.
     */
    private String code;

    private MultiLangEnumBridge name;

    /**
     * Matches the phase code on the steps in AccountStepEnum. For example "OT" here is also the
     * phase of OT_1010_S to OT_1040_S there.
     */
    private String phaseCode;

    /**
     * Preset id that from compares against; every constant takes it from PreDataAccountStageType.
     */
    private Long id;

    AccountStageTypeEnum(String code, MultiLangEnumBridge name, String phaseCode, Long id) {
        this.code = code;
        this.name = name;
        this.phaseCode = phaseCode;
        this.id = id;
    }

    /**
     * Resolves the text through the bridge on each call instead of keeping a String. TRAVEL_1040_S
     * builds its bridge from the evection bill name, which is read once when the enum is
     * initialized.
     */
    public String getName() {
        return this.name.loadKDString();
    }

    public String getCode() {
        return code;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public Long getId() {
        return id;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id equals the
     * argument; for example, the id PD_1030_S yields VA_1030_S. The argument is what is passed to
     * equals, so a null id matches nothing.
     */
    public static AccountStageTypeEnum from(Long id) {
        for (AccountStageTypeEnum stageType : values()) {
            if (stageType.id.equals(id)) {
                return stageType;
            }
        }
        // Unknown or null ids fall back to ELSE_1110_S, which callers cannot tell apart from a
        // real ELSE id.
        return AccountStageTypeEnum.ELSE_1110_S;
    }
}
