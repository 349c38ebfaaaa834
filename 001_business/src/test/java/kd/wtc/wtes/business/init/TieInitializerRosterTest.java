/*
 * Tests TieInitializerRoster, which turns the duty shifts held in EvaluationServiceHelper and the
 * wtbd_shift rows in HRBaseServiceHelper into a ShiftTable keyed by person. The @Before method
 * registers two shifts and nine duty records for persons 1 and 2, including one fully populated
 * record. request() wraps them with two subjects for START to END, an ATT_PERIOD entry for person
 * 1 only, and, if asked, ATT_FILE. One test checks the per-person rosters. The other checks that
 * an empty id list, or data above EvaluationServiceHelper's max size, comes back as an
 * unsuccessful result with a WARNING or ERROR message, and that missing files throw
 * KDBizException. @After clears both helpers and restores the max size.
 */
package kd.wtc.wtes.business.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Range;
import com.google.common.collect.Sets;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.web.evaluation.EvaluationServiceHelper;
import kd.wtc.wtbs.common.enums.DateAttribute;
import kd.wtc.wtbs.common.model.common.DateType;
import kd.wtc.wtbs.common.model.evaluation.DutyShift;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.core.TieMsgLevel;
import kd.wtc.wtes.business.core.init.InitParamRequest;
import kd.wtc.wtes.business.core.init.InitParamResult;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.AttPeriodTable;
import kd.wtc.wtes.business.model.Roster;
import kd.wtc.wtes.business.model.ShiftTable;
import kd.wtc.wtes.business.model.ShiftTableSingle;
import kd.wtc.wtes.business.std.TieRequestStd;

public class TieInitializerRosterTest {

    private static final LocalDate START = LocalDate.of(2024, 3, 4);
    private static final LocalDate END = LocalDate.of(2024, 3, 6);
    private static final LocalDate PERIOD_BEGIN = LocalDate.of(2024, 2, 26);

    private final TieInitializerRoster initializer = new TieInitializerRoster();

    @Before
    public void hostData() {
        shift(500L, 5001L);
        shift(600L, 6001L);
        // This record carries holiday, date type and date attribute values, plus their origin
        // counterparts, so the test can check they reach the Roster.
        DutyShift kept = duty(1L, 10L, START, 500L, "1");
        kept.setHoliday(0L);
        kept.setDateTypeModel(DateType.of(1L, "DT1", "工作日", "工作日", "workday"));
        kept.setDateAttribute(DateAttribute.WORKDAY);
        kept.setOriginDateTypeModel(DateType.of(2L, "DT2", "休息日"));
        kept.setOrginDateAttribute(DateAttribute.OFFDAY);
        // In registration order, person 1 has one record on PERIOD_BEGIN and one three days before
        // it, two each on START and START plus one, and a shift id 0 record on END. Person 2 has
        // two records on file 20. The test expects the record three days before PERIOD_BEGIN never
        // to appear.
        EvaluationServiceHelper.put(duty(1L, 10L, PERIOD_BEGIN, 500L, "1"),
                duty(1L, 10L, PERIOD_BEGIN.minusDays(3), 500L, "1"), kept, duty(1L, 10L, START, 600L, "2"),
                duty(1L, 10L, START.plusDays(1), 600L, "2"), duty(1L, 10L, START.plusDays(1), 500L, "1"),
                duty(1L, 10L, END, 0L, "1"), duty(2L, 20L, START.plusDays(1), 600L, "1"),
                duty(2L, 20L, END, 600L, "1"));
    }

    @After
    public void clearHost() {
        HRBaseServiceHelper.clear();
        EvaluationServiceHelper.clear();
        // Puts back the limit that failuresBecomeExclusionsOrBizExceptions lowers to 3.
        EvaluationServiceHelper.setMaxSize(100000);
    }

    @Test
    public void buildsOneShiftTablePerPerson() {
        InitParamResult result = initializer.init(request(Arrays.asList(1L, 2L), true));
        assertEquals("ROSTER", initializer.category());
        assertTrue(result.isSuccess());
        ShiftTable table = (ShiftTable) result.getData();
        ShiftTableSingle first = table.getByAttPersonId(1L);
        // the period begin date is queried too; shift id 0 is dropped
        assertEquals(Sets.newHashSet(PERIOD_BEGIN, START, START.plusDays(1)), first.getRosterSpecMap().keySet());
        Roster roster = first.getRoster(START);
        // a kept roster of type 1 with shifts wins over the later record
        assertEquals(5001L, roster.getShiftSpec().getId());
        // The shift row's 28800 standard seconds is exactly one day for this shift, so converting
        // 28800 seconds gives 1.
        assertEquals(0, BigDecimal.ONE.compareTo(roster.getShiftSpec().secondsToDays(BigDecimal.valueOf(28800L))));
        assertEquals(Long.valueOf(0L), roster.getHoliday());
        assertEquals("工作日", roster.getDateType().getChineseName());
        assertEquals(DateAttribute.WORKDAY, roster.getDateAttribute());
        assertEquals("DT2", roster.getOriginDateTypeModel().getNumber());
        // The origin date type was built from id, number and a third string, yet the test expects
        // its name to be null.
        assertNull(roster.getOriginDateTypeModel().getName());
        assertEquals(DateAttribute.OFFDAY, roster.getOrginDateAttribute());
        // otherwise the later record replaces the earlier one
        assertEquals("1", first.getRoster(START.plusDays(1)).getRosterType());
        // Duty records refer to the shift by boid 500, and the resulting ShiftSpec reports the row
        // id 5001.
        assertEquals(5001L, first.getShiftSpec(START.plusDays(1)).getId());
        // the second person's file is not valid on the last day
        ShiftTableSingle second = table.getByAttPersonId(2L);
        assertEquals(Collections.singleton(START.plusDays(1)), second.getRosterSpecMap().keySet());
        assertEquals(6001L, second.getShiftSpec(START.plusDays(1)).getId());
    }

    @Test
    public void failuresBecomeExclusionsOrBizExceptions() {
        // An empty person list returns an unsuccessful result with a WARNING and a fixed message
        // instead of throwing.
        InitParamResult empty = initializer.init(request(Collections.emptyList(), true));
        assertFalse(empty.isSuccess());
        assertEquals(TieMsgLevel.WARNING, empty.getMessage().getLevel());
        assertEquals("TieInitializerRoster.init.param is null", empty.getMessage().getMessage());
        // With the limit lowered to 3, the same two-person request that succeeds above returns an
        // ERROR result whose message starts with the data-volume text.
        EvaluationServiceHelper.setMaxSize(3);
        InitParamResult tooMany = initializer.init(request(Arrays.asList(1L, 2L), true));
        assertFalse(tooMany.isSuccess());
        assertEquals(TieMsgLevel.ERROR, tooMany.getMessage().getLevel());
        assertTrue(tooMany.getMessage().getMessage().startsWith("该批次档案需要获取的排班信息数据量过大"));
        EvaluationServiceHelper.setMaxSize(100000);
        try {
            // Without ATT_FILE the initializer throws KDBizException instead of returning a
            // result. Returning from the catch passes the test; falling through raises
            // AssertionError.
            initializer.init(request(Arrays.asList(1L, 2L), false));
        } catch (KDBizException expected) {
            return;
        }
        throw new AssertionError("no KDBizException");
    }

    /**
     * Both subjects are always built, whatever the person list. ATT_PERIOD gives only person 1 a
     * period, from PERIOD_BEGIN to one month later.
     */
    private static InitParamRequest request(List<Long> persons, boolean withFiles) {
        List<AttSubject> subjects = Arrays.asList(subject(1L, 10L), subject(2L, 20L));
        InitParamRequest request = new InitParamRequest(persons, START, END, new TieRequestStd(), subjects);
        Map<String, Object> params = new HashMap<>();
        params.put("ATT_PERIOD", new AttPeriodTable(Collections.singletonMap(1L,
                Collections.singletonList(Range.closed(PERIOD_BEGIN, PERIOD_BEGIN.plusMonths(1))))));
        if (withFiles) {
            Map<Long, List<TimeSeqBo<AttFileModel>>> files = new HashMap<>();
            files.put(1L, file(10L, LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31)));
            files.put(2L, file(20L, LocalDate.of(2024, 3, 1), START.plusDays(1)));
            params.put("ATT_FILE", new AttFileCabinet(files));
        }
        request.putInitParams(params);
        return request;
    }

    private static AttSubject subject(long person, long fileBoId) {
        return new AttSubject(person, Collections.singletonList(new AttSubject.AttFileBo(fileBoId, START, END)));
    }

    private static List<TimeSeqBo<AttFileModel>> file(long boid, LocalDate from, LocalDate to) {
        // The validity range always runs to the year 2999. The to argument becomes the model's
        // third constructor argument, not the end of that range.
        AttFileModel version = new AttFileModel(boid, "F" + boid, to, new TimeSeqInfo(from, LocalDate.of(2999, 12, 31)));
        return Collections.singletonList(new TimeSeqBo<>(boid, Collections.singletonList(version)));
    }

    /**
     * Registers one wtbd_shift row with 28800 standard seconds. Its bsed and bsled fields hold the
     * first and last day of the year the test data uses.
     */
    private static void shift(long boid, long id) {
        DynamicObject row = new DynamicObject();
        row.set("boid", boid);
        row.set("id", id);
        row.set("number", "S" + boid);
        row.set("standardseconds", 28800L);
        row.set("bsed", WTCDateUtils.toDate(LocalDate.of(2024, 1, 1)));
        row.set("bsled", WTCDateUtils.toDate(LocalDate.of(2024, 12, 31)));
        HRBaseServiceHelper.put("wtbd_shift", row);
    }

    /**
     * Sets only person, file bo id, roster date, shift id and roster type. Other fields keep their
     * defaults unless the caller sets them, as hostData does for kept.
     */
    private static DutyShift duty(long person, long fileBoId, LocalDate date, long shiftId, String rosterType) {
        DutyShift dutyShift = new DutyShift();
        dutyShift.setAttPersonId(person);
        dutyShift.setAttFileBaseBoId(fileBoId);
        dutyShift.setRosterDate(WTCDateUtils.toDate(date));
        dutyShift.setShiftId(shiftId);
        dutyShift.setRosterType(rosterType);
        return dutyShift;
    }
}
