package kd.wtc.wtes.common.util;

/**
 * 标签
 */
public interface ILabel {
}
