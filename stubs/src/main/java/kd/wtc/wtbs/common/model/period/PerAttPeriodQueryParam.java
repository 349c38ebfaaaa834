// Stand-in for the host platform's personal attendance period query: file bo ids and a date range.
package kd.wtc.wtbs.common.model.period;

import java.util.Date;
import java.util.Set;

public class PerAttPeriodQueryParam {

    private Set<Long> attFileBoIdSet;
    private Date startDate;
    private Date endDate;

    public Set<Long> getAttFileBoIdSet() {
        return attFileBoIdSet;
    }

    public void setAttFileBoIdSet(Set<Long> attFileBoIdSet) {
        this.attFileBoIdSet = attFileBoIdSet;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
