/*
 * Prepares one category of calculation data from an InitParam and returns either data or an
 * exclusion.
 */
package kd.wtc.wtes.business.core.init;

/**
 * 参数初始化器：按类别准备计算所需的数据
 */
public interface TieParamInitializer {

    InitParamResult init(InitParam initRequest) throws TieParamInitException;

    /**
     * 初始化结果在初始化参数中的类别
     */
    String category();
}
