/*
 * Wraps the map of effective attendance persons keyed by id. The getter returns that same map, not
 * a copy.
 */
package kd.wtc.wtes.business.model.attendperson;

import java.util.Map;

/**
 * 生效中考勤人信息
 */
public class EffectAttendPersonData {

    /**
     * 考勤人id -> 生效中考勤人
     */
    private final Map<Long, EffectAttendPersonInfo> effectAttendPersonInfoMap;

    public EffectAttendPersonData(Map<Long, EffectAttendPersonInfo> effectAttendPersonInfoMap) {
        this.effectAttendPersonInfoMap = effectAttendPersonInfoMap;
    }

    public Map<Long, EffectAttendPersonInfo> getEffectAttendPersonInfoMap() {
        return effectAttendPersonInfoMap;
    }
}
