package kd.wtc.wtes.business.core;

/**
 * 上下文变量的作用域
 */
public enum VScope {
    /**
     * 流水线：同一考勤人的一次计算内共享
     */
    LINE
}
