package kd.wtc.wtes.business.core;

/**
 * 算法引擎状态
 */
public enum TieState {
    NEW,
    RUNNING,
    SUCCESS,
    ERROR,
    TERMINATING,
    TERMINATED
}
