/*
 * Loads every wtp_timecut record with no filter, groups them by id and converts one record per id
 * into a TimeCut through OtCalcHelper. The resulting id-to-TimeCut map is returned as a success
 * result under the TIME_CUT category.
 */
package kd.wtc.wtes.business.init;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtes.business.core.init.InitParam;
import kd.wtc.wtes.business.core.init.InitParamResult;
import kd.wtc.wtes.business.core.init.TieParamInitException;
import kd.wtc.wtes.business.core.init.TieParamInitializer;
import kd.wtc.wtes.business.executor.rlotcal.OtCalcHelper;
import kd.wtc.wtes.business.model.rlotcal.TimeCut;

public class TieInitializerTimecut implements TieParamInitializer {
    @Override
    public InitParamResult init(InitParam initRequest) throws TieParamInitException {
        HRBaseServiceHelper timecutHelper = new HRBaseServiceHelper("wtp_timecut");
        DynamicObject[] timecutDyms = timecutHelper.loadDynamicObjectArray(new QFilter[0]);
        // Grouping by id means each id appears once as a key, even if the load returned it more
        // than once.
        Map<Long, List<DynamicObject>> timecutDyMap = Arrays.stream(timecutDyms).collect(Collectors.groupingBy(info -> info.getLong("id")));
        Map<Long, TimeCut> res = Maps.newHashMapWithExpectedSize(timecutDyMap.size());
        for (Map.Entry<Long, List<DynamicObject>> entry : timecutDyMap.entrySet()) {
            // Only the first record of each group is converted.
            res.put(entry.getKey(), OtCalcHelper.getTimeCut(entry.getValue().get(0)));
        }
        return InitParamResult.success(res);
    }

    @Override
    public String category() {
        // Key under which the time-cut map is registered.
        return "TIME_CUT";
    }
}
