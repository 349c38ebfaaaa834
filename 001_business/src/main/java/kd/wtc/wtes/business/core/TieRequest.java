package kd.wtc.wtes.business.core;

/**
 * 算法引擎计算请求
 */
public interface TieRequest {

    /**
     * 国籍id
     */
    long getNationalityId();
}
