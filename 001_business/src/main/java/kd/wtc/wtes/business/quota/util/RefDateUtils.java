/*
 * Resolves reference-date ids to concrete dates for one person. Each id is mapped through the
 * REF_DATE init parameter to a text definition, which is then read either from the person's
 * date-dimension model or from the attendance file model. Any id that fails at a step is left out
 * of the result.
 */
package kd.wtc.wtes.business.quota.util;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.attendperson.AttendPersonModel;

/**
 * 引用日期工具
 */
public class RefDateUtils {

    /**
     * 初始化参数：引用日期定义，引用日期id -> 取值，"person.字段" 取考勤人日期维度数据，
     * "file.startdate"/"file.enddate" 取档案版本生效日期/档案截止日期
     */
    public static final String REF_DATE = "REF_DATE";

    private static final String PERSON = "person.";

    private static final String FILE = "file.";

    /**
     * 解析各引用日期；无定义或取不到日期的id不在结果中
     */
    @SuppressWarnings("unchecked")
    public static Map<Long, Date> getRefDateMap(AttendPersonModel attendPersonModel, AttFileModel attFileModel,
                                                long attPersonId, List<Long> refDateIds, LocalDate date,
                                                Map<String, Object> initParams) {
        // An absent REF_DATE parameter behaves as an empty definition map, so every id is dropped
        // instead of raising an error.
        Map<Long, String> refDateDefs =
                (Map<Long, String>) initParams.getOrDefault(REF_DATE, Collections.emptyMap());
        Map<Long, Date> refDateMap = new HashMap<>(refDateIds.size());
        for (Long refDateId : refDateIds) {
            String refDateDef = refDateDefs.get(refDateId);
            Date refDate = refDateDef == null ? null : getDate(refDateDef, attendPersonModel, attFileModel);
            if (refDate != null) {
                refDateMap.put(refDateId, refDate);
            }
        }
        return refDateMap;
    }

    private static Date getDate(String refDateDef, AttendPersonModel attendPersonModel, AttFileModel attFileModel) {
        // The person prefix is checked before the file model, so a person definition still
        // resolves when no file model is given; the text after the prefix ("person.F" gives "F")
        // is the field name passed to getDate.
        if (refDateDef.startsWith(PERSON)) {
            return attendPersonModel == null ? null : attendPersonModel.getDate(refDateDef.substring(PERSON.length()));
        }
        if (attFileModel == null) {
            return null;
        }
        if ((FILE + "startdate").equals(refDateDef)) {
            return WTCDateUtils.toDate(attFileModel.getTimeSeqInfo().getBsed());
        }
        if ((FILE + "enddate").equals(refDateDef)) {
            return WTCDateUtils.toDate(attFileModel.getEndDate());
        }
        // Any other definition, including file fields other than the start and end dates, yields
        // null and is omitted by the caller.
        return null;
    }
}
