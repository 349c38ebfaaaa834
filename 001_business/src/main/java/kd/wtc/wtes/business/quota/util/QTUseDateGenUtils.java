/*
 * Derives a quota's usable date range from its generation range, using the use-configuration
 * version valid on the context's chain date. Each end is picked from one of the generation bounds
 * and may then be shifted by a set number of days or months. Last, the person's reference dates
 * can only push the start later or pull the end earlier. The result is a two-entry map keyed
 * startDate and endDate.
 */
package kd.wtc.wtes.business.quota.util;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.attendperson.AttendPersonModel;
import kd.wtc.wtes.business.model.rlqt.QTCalRule;
import kd.wtc.wtes.business.model.rlqt.QTUseConfig;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;

public class QTUseDateGenUtils {

    /**
     * 获取使用开始日期和 使用结束日期
     * @param genStartDate 生成开始日期
     * @param genEndDate 生成结束日期
     */
    public static Map<String,Date> getUseDate(Date genStartDate,Date genEndDate,QuotaContextStd contextStd,QTCalRule qtCalRule){

        Map<String,Date> map = Maps.newHashMapWithExpectedSize(2);

        LocalDate localDate = contextStd.getChainDate();
        AttFileModel attFileModel = QuotaContextUtil.getAttFileModle(contextStd);
        Date periodEnd = contextStd.getCircleRestVo().getEndDate();

        QTUseConfig qtUseConfig = qtCalRule.getUseConfig().getVersionByDate(localDate);
        QTDateConfigTypeEnum qtDateConfigTypeEnum = qtUseConfig.getUseStartDate();
        // Both ends are picked the same way: QT_DATE_START selects genStartDate and any other
        // setting selects genEndDate, so both ends can fall on the same bound.
        Date useStartDate = QTDateConfigTypeEnum.QT_DATE_START == qtDateConfigTypeEnum ? genStartDate : genEndDate;

        QTDateConfigTypeEnum qtEndDateConfigTypeEnum = qtUseConfig.getUseEndDate();
        Date useEndDate = QTDateConfigTypeEnum.QT_DATE_START == qtEndDateConfigTypeEnum ? genStartDate : genEndDate;

        // The shift runs only when the flag is set and the amount is non-zero. NATURAL_DAY adds
        // days and every other unit adds months, so a 1-month delay from 31 January gives the last
        // day of February, because Calendar clamps the day.
        if(qtUseConfig.getStartDelay() && (0 != qtUseConfig.getsDelay())){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(useStartDate);
            int dateUnit;
            QTFloatUnitEnum qtStartFloatUnitEnum = qtUseConfig.getStartFloatUnit();
            dateUnit = QTFloatUnitEnum.NATURAL_DAY == qtStartFloatUnitEnum ? Calendar.DATE : Calendar.MONTH;
            calendar.add(dateUnit,qtUseConfig.getsDelay());
            useStartDate = calendar.getTime();
        }

        if(qtUseConfig.getEndDelay() && (0 != qtUseConfig.geteDelay())){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(useEndDate);
            int dateUnit;
            QTFloatUnitEnum qtEndFloatUnitEnum = qtUseConfig.getEndFloatUnit();
            dateUnit = QTFloatUnitEnum.NATURAL_DAY == qtEndFloatUnitEnum ? Calendar.DATE : Calendar.MONTH;
            calendar.add(dateUnit,qtUseConfig.geteDelay());
            useEndDate = calendar.getTime();
        }

        // Limit ids of 0 are dropped before the lookup, so only configured limits are fetched.
        List<Long> expectRefDateIdList = Stream.of(qtUseConfig.getStartLimit(),qtUseConfig.getEndLimit())
                .filter(ele -> ele != 0)
                .collect(Collectors.toList());

        // Person data is read at the end date of the context's period, not at the chain date.
        LocalDate personChain = WTCDateUtils.toLocalDate(periodEnd);
        //获取考勤人员日期维度数据
        AttendPersonModel attendPersonModel = QuotaContextUtil.getAttendPersonData(contextStd, personChain);

        //获取引用日期
        Map<Long, Date> refDateMap = RefDateUtils.getRefDateMap(attendPersonModel,attFileModel,contextStd.getAttPersonId(),
                expectRefDateIdList,localDate,contextStd.getInitParams());

        // A reference start is used only when it is later than the computed start: a use start of
        // 1 March with a reference of 15 March gives 15 March. A missing reference keeps the
        // computed date, and the end follows the mirror rule.
        Date refStartDate = refDateMap.get(qtUseConfig.getStartLimit());
        useStartDate = refStartDate != null && refStartDate.after(useStartDate) ? refStartDate : useStartDate ;
        map.put("startDate",useStartDate);

        Date refEndDate = refDateMap.get(qtUseConfig.getEndLimit());
        useEndDate = refEndDate != null && refEndDate.before(useEndDate) ? refEndDate : useEndDate;
        map.put("endDate",useEndDate);

        return map;

    }
}
