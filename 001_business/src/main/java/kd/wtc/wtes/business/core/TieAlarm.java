/*
 * Callback through which the engine reports a message at a given level.
 */
package kd.wtc.wtes.business.core;

/**
 * 算法引擎告警
 */
public interface TieAlarm {

    void alarm(TieMsgLevel msgLevel, String msg);
}
