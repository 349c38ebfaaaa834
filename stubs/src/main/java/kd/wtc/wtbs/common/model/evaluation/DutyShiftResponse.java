// Stand-in for the host platform's duty shift answer: the duty shifts found, by attendance file bo id.
package kd.wtc.wtbs.common.model.evaluation;

import java.util.List;
import java.util.Map;

public class DutyShiftResponse {

    private final Map<Long, List<DutyShift>> dutyShiftMap;

    public DutyShiftResponse(Map<Long, List<DutyShift>> dutyShiftMap) {
        this.dutyShiftMap = dutyShiftMap;
    }

    public Map<Long, List<DutyShift>> getDutyShiftMap() {
        return dutyShiftMap;
    }
}
