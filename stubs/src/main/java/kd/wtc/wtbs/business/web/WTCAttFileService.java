// Stand-in for the host platform's attendance file service: reads file versions from the in-memory table wtp_attfilebase.
package kd.wtc.wtbs.business.web;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * A file version record holds id, boid, attperson, bsed, bsled, startdate, enddate, wtteinfo, and
 * discarded (true for a discarded file).
 */
public class WTCAttFileService {

    public static final String ATT_FILE_ENTITY = "wtp_attfilebase";

    private static volatile QFilter permRule;

    public static List<DynamicObject> queryAttFilesByAttFileBoIdsWithOutAuthCheck(List<Long> attFileBoIds, Date endDate) {
        return query(new QFilter("boid", "in", attFileBoIds), new QFilter("discarded", "!=", Boolean.TRUE),
                endDate == null ? null : new QFilter("bsed", "<=", endDate));
    }

    public static List<DynamicObject> queryDiscardAttFilesByAttFileBoIds(List<Long> attFileBoIds, Date endDate) {
        return query(new QFilter("boid", "in", attFileBoIds), new QFilter("discarded", "=", Boolean.TRUE),
                endDate == null ? null : new QFilter("bsed", "<=", endDate));
    }

    /**
     * The versions of the persons that overlap the range.
     */
    public static List<DynamicObject> queryAttFilesWithOutAuthCheck(List<Long> personIds, Date startDate, Date endDate) {
        return query(new QFilter("attperson.id", "in", personIds), new QFilter("discarded", "!=", Boolean.TRUE),
                new QFilter("bsed", "<=", endDate), new QFilter("bsled", ">=", startDate));
    }

    /**
     * The permission rule of the current user; null admits every file.
     */
    public static QFilter getPermRuleQFilter() {
        return permRule;
    }

    public static void setPermRuleQFilter(QFilter rule) {
        permRule = rule;
    }

    private static List<DynamicObject> query(QFilter... filters) {
        return new ArrayList<>(Arrays.asList(new HRBaseServiceHelper(ATT_FILE_ENTITY).loadDynamicObjectArray(filters)));
    }
}
