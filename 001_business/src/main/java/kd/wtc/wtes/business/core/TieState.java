/*
 * Lifecycle states of the engine, as passed to TieStateListener on each reported change.
 */
package kd.wtc.wtes.business.core;

/**
 * 算法引擎状态
 */
public enum TieState {
    INIT,
    RUNNING,
    TERMINATING,
    TERMINATED,
    SUCCESS,
    ERROR
}
