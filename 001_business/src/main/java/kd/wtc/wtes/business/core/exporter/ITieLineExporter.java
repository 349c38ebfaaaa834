package kd.wtc.wtes.business.core.exporter;

/**
 * 算法引擎单个计算主体的进度处理
 */
public interface ITieLineExporter {
}
