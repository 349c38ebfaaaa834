/*
 * Severity levels for quota calculation messages. AbstractQuotaExporter.alarm takes one of these.
 */
package kd.wtc.wtes.business.quota;

/**
 * 定额计算消息级别
 */
public enum QuotaMsgLevel {
    INFO,
    WARNING,
    ERROR
}
