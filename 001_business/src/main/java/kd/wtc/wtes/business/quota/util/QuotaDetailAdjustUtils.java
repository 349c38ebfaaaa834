/*
 * Groups carry-over adjustments by the quota detail they target. For each available item value,
 * the adjustments whose four keys equal those of its item instance are collected into the caller's
 * map.
 */
package kd.wtc.wtes.business.quota.util;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjust;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValueStd;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtp.business.cumulate.trading.model.QTLineDetail;

/**
 * 定额明细调整匹配工具
 */
public class QuotaDetailAdjustUtils {

    /**
     * 为每条可用定额明细找出指向它的结转调整（定额类型、明细、期间周期、期间序号均相同，
     * 即 QTDetailCarryAjConstans 的 qttypeid、qtdetailid、periodcircleid、periodnum），
     * 按明细id放入结果，保持调整的原顺序；无匹配的明细不放入
     */
    public static void matchQtDetailAdjust(Map<Long, List<QTDetailCarryAdjust>> matchQTDetailAdjusts,
                                           List<QTDetailCarryAdjust> qtDetailCarryAdjusts,
                                           List<QuotaAttItemValueStd> availableStds,
                                           List<QuotaAttItemValueStd> standardStds, List<QTLineDetail> qtDetails) {
        for (QuotaAttItemValueStd availableStd : availableStds) {
            QuotaAttItemInstance instance = availableStd.getAttItemInstance();
            // The full adjustment list is scanned once per available value, so the cost grows with
            // the product of the two list sizes; stream filtering keeps the adjustments in list
            // order.
            List<QTDetailCarryAdjust> matched = qtDetailCarryAdjusts.stream()
                    .filter(adjust -> adjust.getQtDetailId() == instance.getQtDetailId()
                            && adjust.getQttypeId() == instance.getQttypeId()
                            && adjust.getPeriodCircleId() == instance.getPeriodcircleId()
                            && adjust.getPeriodNum() == instance.getPeriodNum())
                    .collect(Collectors.toList());
            if (!matched.isEmpty()) {
                // Keyed only by detail id: if two available values share a detail id, the later
                // one's matches replace the earlier list.
                matchQTDetailAdjusts.put(instance.getQtDetailId(), matched);
            }
        }
    }
}
