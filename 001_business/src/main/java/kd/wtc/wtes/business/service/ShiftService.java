/*
 * Loads shift versions from the wtbd_shift entity and groups them into one time sequence per
 * requested shift id. A single query fetches every version of the requested ids that overlaps the
 * date range. The rows are grouped by boid, and each row becomes a ShiftSpec carrying its version
 * dates and standard seconds.
 */
package kd.wtc.wtes.business.service;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.model.ShiftSpec;

/**
 * 班次服务
 */
public class ShiftService {

    private ShiftService() {
    }

    /**
     * 班次取自实体wtbd_shift，每行一个版本：boid 班次id，id 版本id，number 编码，bsed/bsled 版本生效/失效日期，
     * standardseconds 标准工作时长（秒）。
     *
     * @return 班次id -> 该班次在[startDate, endDate]内有效的版本；每个id都有一个时序数据，无有效版本时为空
     */
    public static Map<Long, TimeSeqBo<ShiftSpec>> getShiftByIds(Set<Long> shiftIds, Date startDate, Date endDate) {
        // Overlap test with inclusive ends: a version is kept unless it starts after endDate or
        // ends before startDate.
        QFilter filter = new QFilter("boid", "in", shiftIds)
                .and(new QFilter("bsed", "<=", endDate))
                .and(new QFilter("bsled", ">=", startDate));
        DynamicObject[] shiftDys = new HRBaseServiceHelper("wtbd_shift").loadDynamicObjectArray(new QFilter[]{filter});
        Map<Long, List<DynamicObject>> boId2Dys = Arrays.stream(shiftDys)
                .collect(Collectors.groupingBy(dy -> dy.getLong("boid")));
        Map<Long, TimeSeqBo<ShiftSpec>> result = Maps.newHashMapWithExpectedSize(shiftIds.size());
        // Looping over the requested ids rather than the groups gives every id an entry, with an
        // empty version list when no version overlapped.
        for (Long shiftId : shiftIds) {
            List<ShiftSpec> versions = boId2Dys.getOrDefault(shiftId, Collections.emptyList()).stream()
                    .map(ShiftService::toShiftSpec)
                    .collect(Collectors.toList());
            result.put(shiftId, new TimeSeqBo<>(shiftId, versions));
        }
        return result;
    }

    /**
     * The row's version id, not the shift boid, becomes the spec's id; the boid stays as the
     * time-sequence key.
     */
    private static ShiftSpec toShiftSpec(DynamicObject shiftDy) {
        ShiftSpec shiftSpec = new ShiftSpec(shiftDy.getLong("id"), shiftDy.getString("number"),
                new TimeSeqInfo(WTCDateUtils.toLocalDate(shiftDy.getDate("bsed")),
                        WTCDateUtils.toLocalDate(shiftDy.getDate("bsled"))));
        shiftSpec.setStandardSeconds(shiftDy.getLong("standardseconds"));
        return shiftSpec;
    }
}
