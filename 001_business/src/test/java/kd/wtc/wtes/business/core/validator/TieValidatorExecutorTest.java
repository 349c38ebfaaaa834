/*
 * Tests TieValidatorExecutor and the validators it runs. A @Before method builds complete init
 * params for person 7: effective attend person, attend person, one att file and rosters on D1 and
 * D2. Each test removes or replaces one piece to provoke a specific exception, checking its exact
 * class and only the end of its message. Validator lists are configured as project params under
 * three keys, which @After removes so that one test's configuration never reaches the next.
 * Validators are driven either through the executor or directly through the line and chain
 * helpers, which set params, subject and date before calling validate().
 */
package kd.wtc.wtes.business.core.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.wtc.wtbs.business.model.attendperson.AttendPerson;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.common.helper.WTCAppContextHelper;
import kd.wtc.wtes.business.core.TieEngineErrorCodes;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.Roster;
import kd.wtc.wtes.business.model.ShiftSpec;
import kd.wtc.wtes.business.model.ShiftTable;
import kd.wtc.wtes.business.model.ShiftTableSingle;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonData;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonInfo;
import kd.wtc.wtes.common.lang.WtesException;

public class TieValidatorExecutorTest {

    private static final long PERSON = 7L;
    private static final LocalDate D1 = LocalDate.of(2024, 1, 1);
    private static final LocalDate D2 = D1.plusDays(1);
    /**
     * Each key holds a list of fully qualified validator class names. The test runs PARA through
     * validateParams, and LINE and CHAIN through validateLine.
     */
    private static final String PARA = "tie.init.paraValidators";
    private static final String LINE = "tie.init.lineValidators";
    private static final String CHAIN = "tie.init.tieChainValidators";

    private final AttSubject subject = new AttSubject(PERSON,
            Collections.singletonList(new AttSubject.AttFileBo(100L, D1, D2)));
    private Map<String, Object> params;
    /**
     * Kept as a field so that a test can change or drop a day's roster in place after setup.
     */
    private Map<LocalDate, Roster> rosters;

    @Before
    public void completeData() {
        ShiftSpec shift = new ShiftSpec(5001L, "S1", new TimeSeqInfo(D1, D2));
        TimeSeqBo<ShiftSpec> shiftSeq = new TimeSeqBo<>(500L, Collections.singletonList(shift));
        rosters = new HashMap<>();
        rosters.put(D1, roster(D1, shiftSeq, 0L));
        rosters.put(D2, roster(D2, shiftSeq, 0L));
        // This file version starts at D1 and has no end, so it covers every date the subject's
        // file entry spans.
        AttFileModel file = new AttFileModel(100L, "F100", D2, new TimeSeqInfo(D1, LocalDate.MAX));
        params = new HashMap<>();
        params.put("EFF_ATT_PERINFO", new EffectAttendPersonData(
                Collections.singletonMap(PERSON, new EffectAttendPersonInfo())));
        params.put("ATT_PERINFO", new AttendPersonData(Collections.singletonMap(PERSON, new AttendPerson(true))));
        params.put("ATT_FILE", new AttFileCabinet(Collections.singletonMap(PERSON,
                Collections.singletonList(new TimeSeqBo<>(100L, Collections.singletonList(file))))));
        params.put("ROSTER", new ShiftTable(Collections.singletonMap(PERSON,
                ShiftTableSingle.with().attPersonId(PERSON).rosterSpecMap(rosters).build())));
    }

    @After
    public void clearParams() {
        WTCAppContextHelper.getProjectParams().remove(PARA);
        WTCAppContextHelper.getProjectParams().remove(LINE);
        WTCAppContextHelper.getProjectParams().remove(CHAIN);
    }

    @Test
    public void runsTheConfiguredValidatorsInOrderAndPassesCompleteData() {
        configure(PARA, EffectAttPersonInitValidator.class);
        configure(LINE, AttPersonSingleValidator.class, CertValidator.class);
        configure(CHAIN, AttFileSingleCompleteValidator.class, EffectAttPersonValidator.class,
                ShiftTableValidator.class);
        TieValidatorExecutor executor = new TieValidatorExecutor();
        executor.validateParams(params);
        // Without ATT_PERINFO, AttPersonSingleValidator fails. It is listed before CertValidator,
        // which would also fail here because no CERT entry was ever put.
        params.remove("ATT_PERINFO");
        // the first line validator fails before the licence check runs
        expect(() -> executor.validateLine(params, subject), TieLineValidatorException.class, "考勤人初始化信息为空，存在异常");
        // Configuring LINE with no classes leaves no line validators, so only the chain validators
        // check the data and they pass even without ATT_PERINFO.
        configure(LINE);
        executor.validateLine(params, subject);
        // chain validators run on every date of the subject
        rosters.remove(D2);
        // Only D2's roster is gone, so the failure names the second day rather than the first.
        expect(() -> executor.validateLine(params, subject), TieLineValidatorException.class, "在[2024-01-02]找不到排班信息");
        params.remove("EFF_ATT_PERINFO");
        expect(() -> executor.validateParams(params), TieParamValidatorException.class, "缺少必要初始化参数：生效中考勤人");
        // Once the PARA key is removed, validateParams runs no para validators and passes even
        // though EFF_ATT_PERINFO is still missing.
        WTCAppContextHelper.getProjectParams().remove(PARA);
        executor.validateParams(params);
    }

    @Test
    public void licenceCheckRefusesWithoutAGrant() {
        // With no CERT entry at all, the check throws TieParamValidatorException. An empty CERT
        // set instead gives a plain WtesException carrying LINE_VALIDATE_ERR.
        expect(() -> line(new CertValidator()), TieParamValidatorException.class, "许可校验异常，请联系管理员。");
        params.put("CERT", Collections.emptySet());
        WtesException ex = expect(() -> line(new CertValidator()), WtesException.class, "人员无有效许可");
        assertSame(TieEngineErrorCodes.LINE_VALIDATE_ERR, ex.getErrorCode());
    }

    @Test
    public void attendPersonMustBeInitialised() {
        String incomplete = "该考勤档案初始化信息不完整，请联系系统管理员处理。";
        // Three failing cases: a null map, a map without person 7, and a person built with false.
        // The last two share the incomplete-data message.
        params.put("ATT_PERINFO", new AttendPersonData(null));
        expect(() -> line(new AttPersonSingleValidator()), TieLineValidatorException.class, "考勤人初始化信息为空，存在异常");
        params.put("ATT_PERINFO", new AttendPersonData(Collections.emptyMap()));
        expect(() -> line(new AttPersonSingleValidator()), TieLineValidatorException.class, incomplete);
        params.put("ATT_PERINFO", new AttendPersonData(Collections.singletonMap(PERSON, new AttendPerson(false))));
        expect(() -> line(new AttPersonSingleValidator()), TieLineValidatorException.class, incomplete);
    }

    @Test
    public void chainValidatorsNameWhatIsMissing() {
        // D2 plus one day lies outside the D1 to D2 range the subject's file entry was built with,
        // so no file is found for that date.
        expect(() -> chain(new AttFileSingleCompleteValidator(), D2.plusDays(1)), TieLineValidatorException.class,
                "考勤人[7]在[2024-01-03]找不到档案");
        params.put("EFF_ATT_PERINFO", new EffectAttendPersonData(Collections.emptyMap()));
        expect(() -> chain(new EffectAttPersonValidator(), D1), TieLineValidatorException.class,
                "考勤人[7]找不到生效中考勤人");
        // A roster whose shift sequence is empty is reported the same way as a missing roster.
        rosters.put(D1, roster(D1, new TimeSeqBo<>(500L, Collections.emptyList()), 0L));
        expect(() -> chain(new ShiftTableValidator(), D1), TieLineValidatorException.class, "在[2024-01-01]找不到排班信息");
        // D2 keeps its shifts but gets a null holiday, which produces the missing-holiday message
        // naming person and date.
        rosters.put(D2, roster(D2, rosters.get(D2).getShiftSpecTimeSeqBo(), null));
        expect(() -> chain(new ShiftTableValidator(), D2), TieLineValidatorException.class,
                "考勤人[7]在[2024-01-02]班次缺少holiday字段");
        // An empty shift table also reports a missing roster. It is thrown as plain WtesException
        // with LINE_VALIDATE_ERR, not as TieLineValidatorException.
        params.put("ROSTER", new ShiftTable(Collections.emptyMap()));
        WtesException ex = expect(() -> chain(new ShiftTableValidator(), D1), WtesException.class,
                "在[2024-01-01]找不到排班信息");
        assertSame(TieEngineErrorCodes.LINE_VALIDATE_ERR, ex.getErrorCode());
    }

    private static Roster roster(LocalDate date, TimeSeqBo<ShiftSpec> shiftSeq, Long holiday) {
        return Roster.with().rosterDate(date).rosterType("1").holiday(holiday).shiftSpecTimeSeqBo(shiftSeq).build();
    }

    /**
     * Stores the class names as a list. With no classes it stores an empty list, which differs
     * from removing the key.
     */
    private static void configure(String key, Class<?>... validators) {
        WTCAppContextHelper.getProjectParams().put(key,
                Arrays.stream(validators).map(Class::getName).collect(java.util.stream.Collectors.toList()));
    }

    private void line(AbstractTieValidator validator) {
        validator.setInitParams(params);
        validator.setAttSubject(subject);
        validator.validate();
    }

    private void chain(AbstractTieChainValidator validator, LocalDate date) {
        validator.setAttSubjectEntry(new AttSubject.AttSubjectEntry(PERSON, date));
        line(validator);
    }

    /**
     * Compares the exact class, so a subclass fails the check, and compares only the message's
     * suffix. It returns the cast exception for further checks; fail is reached only when run
     * completes without a RuntimeException.
     */
    private static <T extends RuntimeException> T expect(Runnable run, Class<T> type, String text) {
        try {
            run.run();
        } catch (RuntimeException ex) {
            assertEquals(type, ex.getClass());
            assertEquals(true, ex.getMessage().endsWith(text));
            return type.cast(ex);
        }
        fail("no " + type.getSimpleName());
        return null;
    }
}
