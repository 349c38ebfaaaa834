/*
 * Static lookups that read quota inputs from a context's init parameters under fixed keys and
 * resolve them for the context's attendance person, mostly at its chain date. getDepartDate builds
 * on getAttendPersonData, and roundValue reads the rounding rule map only when a rule id is given.
 */
package kd.wtc.wtes.business.quota.util;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.RoundSpec;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;
import kd.wtc.wtes.business.model.attendperson.AttendPersonModel;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;

/**
 * 定额上下文取数工具
 */
public class QuotaContextUtil {

    /**
     * 考勤人在链日期的档案
     */
    public static AttFileModel getAttFileModle(QuotaContextStd context) {
        AttFileCabinet attFileCabinet = context.getInitParamMust("ATT_FILE", AttFileCabinet.class);
        return attFileCabinet.getByAttPersonIdAndDate(context.getAttPersonId(), context.getChainDate());
    }

    /**
     * 考勤人在该日的日期维度数据
     */
    public static AttendPersonModel getAttendPersonData(QuotaContextStd context, LocalDate date) {
        AttendPersonData attendPersonData = context.getInitParamMust("ATT_PERINFO", AttendPersonData.class);
        return attendPersonData.getAttendPersonModel(context.getAttPersonId(), date);
    }

    /**
     * 考勤人在链日期的离职日期，未离职时返回null
     */
    public static Date getDepartDate(QuotaContextStd context) {
        // A null model for the chain date yields null, the same result as for a person who has not
        // left.
        AttendPersonModel attendPersonModel = getAttendPersonData(context, context.getChainDate());
        return attendPersonModel == null ? null : attendPersonModel.getDepartDate();
    }

    /**
     * 按舍入规则舍入；规则id为0或找不到规则时原值返回
     */
    @SuppressWarnings("unchecked")
    public static BigDecimal roundValue(QuotaContextStd context, long roundRuleId, BigDecimal value) {
        // Id 0 returns early, so the ROUND_SPEC parameter is only read when a real rule id is
        // given.
        if (roundRuleId == 0) {
            return value;
        }
        // The map is read raw-typed, and its keys must be Long rule ids for the lookup with the
        // boxed roundRuleId to match.
        Map<Long, RoundSpec> roundSpecMap = context.getInitParamMust("ROUND_SPEC", Map.class);
        RoundSpec roundSpec = roundSpecMap.get(roundRuleId);
        return roundSpec == null ? value : roundSpec.round(value);
    }
}
