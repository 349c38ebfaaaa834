package kd.wtc.wtes.common.enums;

/**
 * 核算阶段结果方式
 */
public enum TiePhaseRusultEnum {
    /**
     * 常规：只取本阶段的结果
     */
    NORMAL,
    /**
     * 上溢：本阶段的结果向更高阶段的汇总上溢
     */
    OVERROAD,
    /**
     * 汇总：汇总各阶段的结果(自最先上溢的阶段起)
     */
    ADDALL
}
