package kd.wtc.wtes.business.quota.std;

import java.util.List;

/**
 * 定额评估器
 */
public interface QuotaEvaluatorStd {

    /**
     * 评估上下文中的全部数据节点
     */
    QuotaDataResultStd doEvaluate(QuotaContextStd context);

    /**
     * 评估给定的数据节点
     */
    QuotaDataResultStd doEvaluate(QuotaContextStd context, List<QuotaDataNodeStd> dataNodes);
}
