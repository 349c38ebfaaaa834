/*
 * Engine states. AbstractQuotaExporter.stateChanged reports each change as an old and a new value.
 */
package kd.wtc.wtes.business.quota;

/**
 * 定额计算引擎状态
 */
public enum QuotaState {
    INIT,
    RUNNING,
    TERMINATING,
    TERMINATED,
    SUCCESS,
    ERROR
}
