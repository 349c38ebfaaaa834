/*
 * Severity levels for engine messages, declared from informational to error.
 */
package kd.wtc.wtes.business.core;

/**
 * 算法引擎消息级别
 */
public enum TieMsgLevel {
    INFO,
    WARNING,
    ERROR
}
