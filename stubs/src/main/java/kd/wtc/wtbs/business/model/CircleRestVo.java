// Stand-in for the host platform's quota period cycle: its cycle set, index in the set, end date and assign date.
package kd.wtc.wtbs.business.model;

import java.util.Date;

public class CircleRestVo {

    private final long cycSetId;

    private final Integer index;

    private final Date endDate;

    private final Date assignDate;

    public CircleRestVo(long cycSetId, Integer index, Date endDate, Date assignDate) {
        this.cycSetId = cycSetId;
        this.index = index;
        this.endDate = endDate;
        this.assignDate = assignDate;
    }

    public long getCycSetId() {
        return cycSetId;
    }

    public Integer getIndex() {
        return index;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getAssignDate() {
        return assignDate;
    }
}
