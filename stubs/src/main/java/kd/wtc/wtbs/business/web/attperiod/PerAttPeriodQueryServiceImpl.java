// Stand-in for the host platform's personal attendance period service: keeps the periods in memory.
package kd.wtc.wtbs.business.web.attperiod;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kd.wtc.wtbs.common.model.period.PerAttPeriod;
import kd.wtc.wtbs.common.model.period.PerAttPeriodQueryParam;

public class PerAttPeriodQueryServiceImpl {

    private static final PerAttPeriodQueryServiceImpl INSTANCE = new PerAttPeriodQueryServiceImpl();

    private final List<PerAttPeriod> periods = new CopyOnWriteArrayList<>();

    public static PerAttPeriodQueryServiceImpl getInstance() {
        return INSTANCE;
    }

    public void addPerAttPeriod(PerAttPeriod period) {
        periods.add(period);
    }

    /**
     * The periods of the given files that overlap the param's range; a period without dates is kept.
     */
    public List<PerAttPeriod> queryPerAttPeriodEntity(PerAttPeriodQueryParam param) {
        return periods.stream()
                .filter(p -> param.getAttFileBoIdSet() == null || param.getAttFileBoIdSet().contains(p.getFileBoId()))
                .filter(p -> p.getPerAttBeginDate() == null || param.getEndDate() == null
                        || !p.getPerAttBeginDate().after(param.getEndDate()))
                .filter(p -> p.getPerAttEndDate() == null || param.getStartDate() == null
                        || !p.getPerAttEndDate().before(param.getStartDate()))
                .collect(Collectors.toList());
    }
}
