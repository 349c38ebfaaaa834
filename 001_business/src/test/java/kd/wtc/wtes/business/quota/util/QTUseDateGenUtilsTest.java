/*
 * Checks how QTUseDateGenUtils.getUseDate turns a generation period into a use period. Each test
 * builds a QTUseConfig that shifts the start back by days and the end forward by months. It wraps
 * one attendance file and one person record in a QuotaContextStd together with a reference-date
 * map, then reads 'startDate' and 'endDate' from the result. Start and end limits pick reference
 * dates by their key in that map, and the tests expect those dates only to narrow the period.
 */
package kd.wtc.wtes.business.quota.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

import kd.wtc.wtbs.business.model.CircleRestVo;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;
import kd.wtc.wtes.business.model.attendperson.AttendPersonModel;
import kd.wtc.wtes.business.model.rlqt.QTCalRule;
import kd.wtc.wtes.business.model.rlqt.QTUseConfig;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;

public class QTUseDateGenUtilsTest {

    /**
     * Generation period 2024-01-10 to 2024-03-31, passed to getUseDate and also set in the
     * context's CircleRestVo.
     */
    private static final Date GEN_START = date(2024, 1, 10);

    private static final Date GEN_END = date(2024, 3, 31);

    private static Date date(int y, int m, int d) {
        return WTCDateUtils.toDate(LocalDate.of(y, m, d));
    }

    /**
     * 开始取生成开始 −3 天，结束取生成结束 +1 月
     */
    private static QTUseConfig config(long startLimit, long endLimit) {
        // The config's own validity covers all of 2024, and so the whole generation period.
        QTUseConfig config = new QTUseConfig(new TimeSeqInfo(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31)));
        config.setUseStartDate(QTDateConfigTypeEnum.QT_DATE_START);
        config.setStartDelay(true);
        config.setsDelay(-3);
        config.setStartFloatUnit(QTFloatUnitEnum.NATURAL_DAY);
        config.setUseEndDate(QTDateConfigTypeEnum.QT_DATE_END);
        config.setEndDelay(true);
        config.seteDelay(1);
        config.setEndFloatUnit(QTFloatUnitEnum.NATURAL_MONTH);
        // A limit of 0 applies no reference date; 1 and 2 are the keys of the REF_DATE map built
        // in useDate.
        config.setStartLimit(startLimit);
        config.setEndLimit(endLimit);
        return config;
    }

    /**
     * 链日期 2024-01-15，期间结束 2024-03-31；考勤人日期维度数据只在期间结束所在月有，档案截止 2024-04-15
     */
    private static Map<String, Date> useDate(QTUseConfig config, Date personDate) {
        // File 100 ends 2024-04-15, the date key 2 ('file.enddate') refers to, and its version
        // runs from 2000 to 9999.
        AttFileModel file = new AttFileModel(100L, "F001", LocalDate.of(2024, 4, 15),
                new TimeSeqInfo(LocalDate.of(2000, 1, 1), LocalDate.of(9999, 12, 31)));
        // The entry date stored under 'entrydate' is what key 1 ('person.entrydate') reads.
        AttendPersonModel person = new AttendPersonModel(
                new TimeSeqInfo(LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31)),
                Collections.singletonMap("entrydate", personDate));
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("ATT_FILE", new AttFileCabinet(Collections.singletonMap(1L,
                Collections.singletonList(new TimeSeqBo<>(100L, Collections.singletonList(file))))));
        initParams.put("ATT_PERINFO", new AttendPersonData(Collections.emptyMap(),
                Collections.singletonMap(1L, new TimeSeqBo<>(1L, Collections.singletonList(person)))));
        // Maps limit 1 to the person's entry date and limit 2 to the file's end date.
        initParams.put(RefDateUtils.REF_DATE, ImmutableMap.of(1L, "person.entrydate", 2L, "file.enddate"));
        QuotaContextStd context = new QuotaContextStd(1L, LocalDate.of(2024, 1, 15), 7L,
                new CircleRestVo(8L, 1, GEN_END, GEN_START), initParams, Collections.emptyList());
        QTCalRule rule = new QTCalRule(5L, null, new TimeSeqBo<>(6L, Collections.singletonList(config)));
        return QTUseDateGenUtils.getUseDate(GEN_START, GEN_END, context, rule);
    }

    /**
     * Without limits: 2024-01-10 minus 3 natural days is 2024-01-07, and 2024-03-31 plus one
     * natural month is 2024-04-30.
     */
    @Test
    public void shiftsStartByDaysAndEndByMonthsWithoutLimits() {
        Map<String, Date> useDate = useDate(config(0L, 0L), date(2024, 2, 1));
        assertEquals(date(2024, 1, 7), useDate.get("startDate"));
        assertEquals(date(2024, 4, 30), useDate.get("endDate"));
    }

    /**
     * Entry date 2024-02-01 is later than 2024-01-07 and becomes the start; file end 2024-04-15 is
     * earlier than 2024-04-30 and becomes the end.
     */
    @Test
    public void referenceDatesMoveStartLaterAndEndEarlier() {
        Map<String, Date> useDate = useDate(config(1L, 2L), date(2024, 2, 1));
        assertEquals(date(2024, 2, 1), useDate.get("startDate"));
        assertEquals(date(2024, 4, 15), useDate.get("endDate"));
    }

    /**
     * The end now takes the generation start without delay, 2024-01-10, which is earlier than the
     * file end 2024-04-15 and so stays. The entry date 2023-12-01 is earlier than the computed
     * start 2024-01-07 and is not applied.
     */
    @Test
    public void referenceDatesNeverWidenTheUsePeriod() {
        QTUseConfig config = config(1L, 2L);
        config.setUseEndDate(QTDateConfigTypeEnum.QT_DATE_START);
        config.setEndDelay(false);
        Map<String, Date> useDate = useDate(config, date(2023, 12, 1));
        assertEquals(date(2024, 1, 7), useDate.get("startDate"));
        assertEquals(GEN_START, useDate.get("endDate"));
    }
}
