/*
 * Static helper that maps a time-cut record's id, number and cutsecond fields into a TimeCut. The
 * private constructor prevents instantiation.
 */
package kd.wtc.wtes.business.executor.rlotcal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.wtc.wtes.business.model.rlotcal.TimeCut;

/**
 * 加班计算辅助
 */
public class OtCalcHelper {

    private OtCalcHelper() {
    }

    /**
     * wtp_timecut的记录转为时间切割点：id、number 编码、cutsecond 切割时刻（距零点秒数）
     */
    public static TimeCut getTimeCut(DynamicObject timecutDy) {
        return new TimeCut(timecutDy.getLong("id"), timecutDy.getString("number"), timecutDy.getLong("cutsecond"));
    }
}
