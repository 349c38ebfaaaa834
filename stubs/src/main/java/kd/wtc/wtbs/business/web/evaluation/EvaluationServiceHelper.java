// Stand-in for the host platform's evaluation service: keeps duty shifts in memory and answers by attendance file and date.
package kd.wtc.wtbs.business.web.evaluation;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kd.wtc.wtbs.common.lang.WTCBizException;
import kd.wtc.wtbs.common.lang.WTCErrorCodes;
import kd.wtc.wtbs.common.model.evaluation.DutyShift;
import kd.wtc.wtbs.common.model.evaluation.DutyShiftResponse;
import kd.wtc.wtbs.common.util.WTCDateUtils;

public class EvaluationServiceHelper {

    private static final List<DutyShift> DUTY_SHIFTS = new CopyOnWriteArrayList<>();

    /**
     * The most duty shifts one query may return.
     */
    private static volatile int maxSize = 100000;

    private EvaluationServiceHelper() {
    }

    /**
     * The duty shifts held for these files dated within [startDate, endDate] or on one of the
     * dates, by file bo id; more than the maximum raises QUERY_OVER_MAX_SIZE.
     */
    public static DutyShiftResponse getDutyShiftByAttFileBoIdWithDateList(List<Long> attFileBoIds, Date startDate,
            Date endDate, List<Date> dates) {
        LocalDate start = WTCDateUtils.toLocalDate(startDate);
        LocalDate end = WTCDateUtils.toLocalDate(endDate);
        Set<LocalDate> days = dates.stream().map(WTCDateUtils::toLocalDate).collect(Collectors.toSet());
        Map<Long, List<DutyShift>> result = new HashMap<>(16);
        int count = 0;
        for (DutyShift dutyShift : DUTY_SHIFTS) {
            LocalDate day = WTCDateUtils.toLocalDate(dutyShift.getRosterDate());
            boolean inRange = !day.isBefore(start) && !day.isAfter(end);
            if (attFileBoIds.contains(dutyShift.getAttFileBaseBoId()) && (inRange || days.contains(day))) {
                if (++count > maxSize) {
                    throw new WTCBizException(WTCErrorCodes.QUERY_OVER_MAX_SIZE, maxSize);
                }
                result.computeIfAbsent(dutyShift.getAttFileBaseBoId(), key -> new ArrayList<>()).add(dutyShift);
            }
        }
        return new DutyShiftResponse(result);
    }

    public static void put(DutyShift... dutyShifts) {
        DUTY_SHIFTS.addAll(Arrays.asList(dutyShifts));
    }

    public static void setMaxSize(int size) {
        maxSize = size;
    }

    public static void clear() {
        DUTY_SHIFTS.clear();
    }
}
