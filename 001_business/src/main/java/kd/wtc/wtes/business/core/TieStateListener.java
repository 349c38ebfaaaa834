/*
 * Callback that receives an engine state transition as the old and new state.
 */
package kd.wtc.wtes.business.core;

/**
 * 算法引擎状态变化监听
 */
public interface TieStateListener {

    void stateChanged(TieState oldState, TieState newState);
}
