/*
 * Holds string codes for plan phases and their steps. Most step codes are the phase code, an
 * underscore and an index counted from 1, so RA_1 to RA_3 follow RA, OT_1 to OT_4 follow OT and
 * EX_1 to EX_4 follow EX. PHASE_SUMMARY and PHASE_RESET have no step codes. The quota phases use
 * longer PHASE_QT_ codes with no steps.
 */
package kd.wtc.wtes.common.constants;

/**
 * A step is tied to its phase only by the text prefix of its code. No constant here maps a step to
 * its phase, so code that needs a step's phase must derive it from the string or keep its own
 * mapping. New codes should stay unique and keep the phase, underscore and index form, so that a
 * prefix still identifies one phase. The codes are matched by exact string content, so changing a
 * value alters every comparison that uses it, even where the constant name stays the same.
 */
public interface TiePlanNumberConst {


    /**
     * 原始阶段
     */
    String PHASE_RAW = "RA";

    /**
     * 假期引擎扣除前的计算
     */
    String STEP_RAW_1 = "RA_1";

    /**
     * 事务引擎扣除前的计算
     */
    String STEP_RAW_2 = "RA_2";

    /**
     * 数据修改前置
     */
    String STEP_RAW_3 = "RA_3";

    /**
     * 加班阶段
     */
    String PHASE_OT = "OT";
    /**
     * 加班引擎扣除前的计算
     */
    String STEP_OT_1 = "OT_1";

    /**
     * 加班扣除
     */
    String STEP_OT_2 = "OT_2";

    /**
     * 事务引擎扣除前的计算
     */
    String STEP_OT_3 = "OT_3";

    /**
     * 数据修改前置
     */
    String STEP_OT_4 = "OT_4";


    /**
     * 考勤阶段
     */
    String PHASE_ATT = "ATT";
    /**
     * 数据修改前置
     */
    String STEP_ATT_1 = "ATT_1";


    /**
     * 假期阶段
     */
    String PHASE_VA = "VA";

    /**
     * 考勤引擎扣除前的计算
     */
    String STEP_VA_1 = "VA_1";


    /**
     * 假期扣除
     */
    String STEP_VA_2 = "VA_2";

    /**
     * 外勤引擎扣除前的计算
     */
    String STEP_VA_3 = "VA_3";

    /**
     * 数据修改前置
     */
    String STEP_VA_4 = "VA_4";

    /**
     * 异常阶段
     */
    String PHASE_EX = "EX";

    /**
     * 请异常引擎扣除前的计算
     */
    String STEP_EX_1 = "EX_1";

    /**
     * 请异常引擎扣除
     */
    String STEP_EX_2 = "EX_2";

    /**
     * 请异常引擎扣除后的计算
     */
    String STEP_EX_3 = "EX_3";

    /**
     * 数据修改前置
     */
    String STEP_EX_4 = "EX_4";


    /**
     * 外勤补签阶段
     */
    String PHASE_TRAVEL = "TL";

    /**
     * 外勤引擎扣除前的计算回写
     */
    String STEP_TRAVEL_1 = "TL_1";

    /**
     * 转入排班表回写阶段
     */
    String STEP_TRAVEL_2 = "TL_2";

    /**
     * 时间片提炼阶段
     */
    String PHASE_TIME_RESOLVE = "TR";

    /**
     * 考勤引擎扣除前
     */
    String STEP_TIME_RESOLVE_1 = "TR_1";


    /**
     * 记录阶段
     */
    String PHASE_RECORD = "RECORD";

    /**
     * 数据修改前置
     */
    String STEP_RECORD_1 = "RECORD_1";

    /**
     * 计算
     */
    String STEP_RECORD_2 = "RECORD_2";
    /**
     * 汇总
     */
    String STEP_RECORD_3 = "RECORD_3";

    /**
     * 汇总阶段
     */
    String PHASE_SUMMARY = "SUMMARY";

    /**
     * 重置阶段
     */
    String PHASE_RESET = "RESET";

    /**
     * 精度阶段
     */
    String PHASE_PRECISION = "PRECISION";

    /**
     * 精度计算
     */
    String STEP_PRECISION_1 = "PRECISION_1";

    /**
     * 加扣阶段
     */
    String PHASE_INCRDECR = "INCRDECR";
    /**
     * 加扣计算
     */
    String STEP_INCRDECR_1 = "INCRDECR_1";


    /**
     * 记录调整阶段
     */
    String PHASE_RECORD_ADJUST = "RECORD_ADJUST";

    /**
     * 重算
     */
    String STEP_RECORD_ADJUST_1 = "RECORD_3";
    /**
     * 周期汇总阶段
     */
    String PHASE_PRRIOD_SUM = "PHASE_PRRIOD_SUM";
    /**
     * 周期汇总计算
     */
    String PHASE_PRRIOD_SUM_1 = "PHASE_PRRIOD_SUM_1";

    /**
     * 额度通用阶段
     */
    String PHASE_QT_GENERAL = "PHASE_QT_GENERAL";
    /**
     * 额度扣除阶段
     */
    String PHASE_QT_DEDUCE = "PHASE_QT_REDUCE";

    /**
     * 额度超支阶段
     */
    String PHASE_QT_OVERDRAFT= "PHASE_QT_OVERDRAFT";

    /**
     * 额度结转阶段
     */
    String PHASE_QT_CARRYOVER = "PHASE_QT_CARRYOVER";

    /**
     * 额度明细阶段
     */
    String PHASE_QT_DETAIL = "PHASE_QT_DETAIL";

    /**
     * 额度汇总计算
     */
    String PHASE_QT_SUM = "PHASE_QT_SUM";

}
