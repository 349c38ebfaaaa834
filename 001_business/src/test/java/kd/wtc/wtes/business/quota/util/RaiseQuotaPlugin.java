package kd.wtc.wtes.business.quota.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.sdk.wtc.wtes.business.qte.executor.AfterQteGenQTEvent;
import kd.sdk.wtc.wtes.business.qte.executor.QteGenQTExtPlugin;
import kd.sdk.wtc.wtes.business.qte.executor.QuotaDetail;

/**
 * A customer's quota-detail plugin: raises detail 500's generated value by 20, sets its overdraw values, and leaves
 * every other detail as it is. It remembers the business cache each hook was given.
 */
public class RaiseQuotaPlugin implements QteGenQTExtPlugin {

    final List<Map<String, Object>> caches = new ArrayList<>();

    @Override
    public void afterStandardGen(AfterQteGenQTEvent event) {
        caches.add(event.getBusinessCache());
        for (QuotaDetail detail : event.getQuotaDetails()) {
            if (detail.getId() == 500L) {
                detail.setGenValue(detail.getGenValue().add(BigDecimal.valueOf(20)));
                detail.setDesc("raised");
            }
        }
    }

    @Override
    public void afterOverdrawGen(AfterQteGenQTEvent event) {
        caches.add(event.getBusinessCache());
        for (QuotaDetail detail : event.getQuotaDetails()) {
            if (detail.getId() == 500L) {
                detail.setOwnOdValue(BigDecimal.valueOf(30));
                detail.setCanBeOdValue(BigDecimal.valueOf(60));
            }
        }
    }
}
