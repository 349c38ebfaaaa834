// Stand-in for the host SDK's event handed to the quota-detail hooks: the person, chain date, matched rules, file, details and caches.
package kd.sdk.wtc.wtes.business.qte.executor;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public class AfterQteGenQTEvent {

    private final long attPersonId;

    private final LocalDate chainDate;

    private final Map<Long, Object> matchRuleMap;

    private final long attFileBoId;

    private final List<QuotaDetail> quotaDetails;

    private final Object initDataExt;

    private final Map<String, Object> initParams;

    private final Map<String, Object> businessCache;

    public AfterQteGenQTEvent(long attPersonId, LocalDate chainDate, Map<Long, Object> matchRuleMap, long attFileBoId,
                              List<QuotaDetail> quotaDetails, Object initDataExt, Map<String, Object> initParams,
                              Map<String, Object> businessCache) {
        this.attPersonId = attPersonId;
        this.chainDate = chainDate;
        this.matchRuleMap = matchRuleMap;
        this.attFileBoId = attFileBoId;
        this.quotaDetails = quotaDetails;
        this.initDataExt = initDataExt;
        this.initParams = initParams;
        this.businessCache = businessCache;
    }

    public List<QuotaDetail> getQuotaDetails() {
        return quotaDetails;
    }

    public Map<String, Object> getBusinessCache() {
        return businessCache;
    }
}
