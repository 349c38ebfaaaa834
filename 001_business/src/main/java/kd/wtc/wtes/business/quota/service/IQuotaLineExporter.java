package kd.wtc.wtes.business.quota.service;

import kd.wtc.wtes.business.quota.QuotaState;
import kd.wtc.wtes.business.quota.model.QuotaLineState;

/**
 * 单个核算主体的定额计算流水线上报器
 */
public interface IQuotaLineExporter {

    /**
     * 上报流水线状态
     */
    void addCacheLine(QuotaLineState lineState, QuotaState state);

    /**
     * 上报该主体的计算错误信息
     */
    void pushErrorMsg(String msg);
}
