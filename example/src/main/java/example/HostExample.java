package example;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.Range;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.model.attendperson.AttendPerson;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.business.web.WTCAttFileService;
import kd.wtc.wtbs.business.web.attperiod.PerAttPeriodQueryServiceImpl;
import kd.wtc.wtbs.business.web.evaluation.EvaluationServiceHelper;
import kd.wtc.wtbs.common.helper.WTCAppContextHelper;
import kd.wtc.wtbs.common.model.evaluation.DutyShift;
import kd.wtc.wtbs.common.model.period.PerAttPeriod;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.core.TieMsgLevel;
import kd.wtc.wtes.business.core.exporter.TieExporterConsole;
import kd.wtc.wtes.business.core.init.InitParamRequest;
import kd.wtc.wtes.business.core.init.InitParamResult;
import kd.wtc.wtes.business.core.validator.AttFileSingleCompleteValidator;
import kd.wtc.wtes.business.core.validator.AttPersonSingleValidator;
import kd.wtc.wtes.business.core.validator.CertValidator;
import kd.wtc.wtes.business.core.validator.EffectAttPersonInitValidator;
import kd.wtc.wtes.business.core.validator.EffectAttPersonValidator;
import kd.wtc.wtes.business.core.validator.ShiftTableValidator;
import kd.wtc.wtes.business.core.validator.TieValidatorExecutor;
import kd.wtc.wtes.business.init.TieInitializerRoster;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.AttPeriodTable;
import kd.wtc.wtes.business.model.ShiftTable;
import kd.wtc.wtes.business.model.ShiftTableSingle;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonData;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonInfo;
import kd.wtc.wtes.business.std.TieRequestStd;

/**
 * Plays the host's part on a small data set made here: two persons' attendance files, periods,
 * duty shifts and shifts; then runs the engine's jobs and prints what they give.
 */
public class HostExample {

    private static final LocalDate FILE_START = LocalDate.of(2024, 1, 1);
    private static final LocalDate FILE_END = LocalDate.of(2024, 12, 31);
    private static final LocalDate TASK_START = LocalDate.of(2024, 3, 1);
    private static final LocalDate TASK_END = LocalDate.of(2024, 3, 7);

    public static void main(String[] args) {
        hostData();
        TieRequestStd request = new TieRequestStd();

        System.out.println("== 1. calculation ranges (AttCalTaskUtils.getAttPersonRangeNew)");
        List<AttPersonRange> ranges = kd.wtc.wtes.business.util.AttCalTaskUtils.getAttPersonRangeNew(
                Arrays.asList(101L, 102L), date(TASK_START), date(TASK_END), request);
        List<AttSubject> subjects = new ArrayList<>();
        for (AttPersonRange range : ranges) {
            System.out.println("person " + range.getPersonId() + " file " + range.getAttFileBaseBoId() + ": legal="
                    + range.getLegal() + " " + day(range.getStartDate()) + ".." + day(range.getEndDate())
                    + (range.getMessage() == null ? "" : " " + range.getMessage()));
            if (Boolean.TRUE.equals(range.getLegal())) {
                subjects.add(new AttSubject(range.getPersonId(), Collections.singletonList(new AttSubject.AttFileBo(
                        range.getAttFileBaseBoId(), day(range.getStartDate()), day(range.getEndDate())))));
            }
        }

        System.out.println("== 2. roster (TieInitializerRoster)");
        List<Long> persons = new ArrayList<>();
        LocalDate start = TASK_END;
        for (AttSubject subject : subjects) {
            persons.add(subject.getAttPersonId());
            start = subject.getAttSubjectEntries().get(0).getCurrentDate().isBefore(start)
                    ? subject.getAttSubjectEntries().get(0).getCurrentDate() : start;
        }
        InitParamRequest initRequest = new InitParamRequest(persons, start, TASK_END, request, subjects);
        initRequest.putInitParams(initParams());
        InitParamResult result = new TieInitializerRoster().init(initRequest);
        ShiftTable shiftTable = (ShiftTable) result.getData();
        for (Long person : persons) {
            ShiftTableSingle single = shiftTable.getByAttPersonId(person);
            StringBuilder line = new StringBuilder("person " + person + ":");
            single.getRosterSpecMap().keySet().stream().sorted().forEach(rosterDate -> line.append(' ')
                    .append(rosterDate).append('=').append(single.getShiftSpec(rosterDate).getNumber()));
            System.out.println(line);
        }

        System.out.println("== 3. validators (TieValidatorExecutor, reported through TieExporterConsole)");
        Map<String, Object> params = new HashMap<>(initRequest.getInitParams());
        params.put("ROSTER", shiftTable);
        // the host's licence service grants no person here
        params.put("CERT", Collections.emptySet());
        TieExporterConsole console = new TieExporterConsole();
        console.setTieRequest(request);
        TieValidatorExecutor executor = new TieValidatorExecutor();
        executor.validateParams(params);
        for (AttSubject subject : subjects) {
            try {
                executor.validateLine(params, subject);
                console.finishOneLine(subject);
            } catch (RuntimeException e) {
                console.alarm(TieMsgLevel.ERROR, e.getMessage());
                console.errorOneLine(subject);
            }
        }
        System.out.println("the licence check is in force: no person holds a licence, so each is refused");
    }

    /**
     * What the host holds: files, periods, shifts, duty shifts and the validator bean lists.
     */
    private static void hostData() {
        file(1001L, 101L, 1L, FILE_START).set("wtteinfo.accountto", date(LocalDate.of(2024, 2, 27)));
        file(1002L, 102L, 2L, TASK_START);
        period(1001L, 101L);
        period(1002L, 102L);
        DynamicObject shift = new DynamicObject();
        shift.set("boid", 500L);
        shift.set("id", 5001L);
        shift.set("number", "DAY-0900");
        shift.set("standardseconds", 28800L);
        shift.set("bsed", date(FILE_START));
        shift.set("bsled", date(FILE_END));
        HRBaseServiceHelper.put("wtbd_shift", shift);
        for (LocalDate day = TASK_START.minusDays(5); !day.isAfter(TASK_END); day = day.plusDays(1)) {
            EvaluationServiceHelper.put(duty(1L, 101L, day), duty(2L, 102L, day));
        }
        validators("tie.init.paraValidators", EffectAttPersonInitValidator.class);
        validators("tie.init.lineValidators", AttPersonSingleValidator.class, CertValidator.class);
        validators("tie.init.tieChainValidators", AttFileSingleCompleteValidator.class,
                EffectAttPersonValidator.class, ShiftTableValidator.class);
    }

    /**
     * The init params the host hands the engine: file cabinet, periods and person data.
     */
    private static Map<String, Object> initParams() {
        Map<Long, List<TimeSeqBo<AttFileModel>>> files = new HashMap<>();
        Map<Long, List<Range<LocalDate>>> periods = new HashMap<>();
        Map<Long, AttendPerson> persons = new HashMap<>();
        Map<Long, EffectAttendPersonInfo> effective = new HashMap<>();
        for (long person = 1L; person <= 2L; person++) {
            long boId = 100L + person;
            files.put(person, Collections.singletonList(new TimeSeqBo<>(boId, Collections.singletonList(
                    new AttFileModel(boId, "F" + boId, FILE_END,
                            new TimeSeqInfo(person == 1L ? FILE_START : TASK_START, FILE_END))))));
            periods.put(person, Collections.singletonList(Range.closed(TASK_START, TASK_START.plusMonths(1).minusDays(1))));
            persons.put(person, new AttendPerson(true));
            effective.put(person, new EffectAttendPersonInfo());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ATT_FILE", new AttFileCabinet(files));
        params.put("ATT_PERIOD", new AttPeriodTable(periods));
        params.put("ATT_PERINFO", new AttendPersonData(persons));
        params.put("EFF_ATT_PERINFO", new EffectAttendPersonData(effective));
        return params;
    }

    private static DynamicObject file(long id, long boId, long personId, LocalDate fileStart) {
        DynamicObject file = new DynamicObject();
        file.set("id", id);
        file.set("boid", boId);
        file.set("attperson.id", personId);
        file.set("bsed", date(fileStart));
        file.set("bsled", date(FILE_END));
        file.set("startdate", date(fileStart));
        file.set("enddate", date(FILE_END));
        HRBaseServiceHelper.put(WTCAttFileService.ATT_FILE_ENTITY, file);
        return file;
    }

    private static void period(long fileId, long boId) {
        PerAttPeriod period = new PerAttPeriod();
        period.setAttPeriodId(9000L + boId);
        period.setFileBoId(boId);
        period.setFileId(fileId);
        period.setPerAttBeginDate(date(TASK_START));
        period.setPerAttEndDate(date(TASK_START.plusMonths(1).minusDays(1)));
        PerAttPeriodQueryServiceImpl.getInstance().addPerAttPeriod(period);
    }

    private static DutyShift duty(long person, long fileBoId, LocalDate day) {
        DutyShift dutyShift = new DutyShift();
        dutyShift.setAttPersonId(person);
        dutyShift.setAttFileBaseBoId(fileBoId);
        dutyShift.setRosterDate(date(day));
        dutyShift.setShiftId(500L);
        dutyShift.setRosterType("1");
        dutyShift.setHoliday(0L);
        return dutyShift;
    }

    private static void validators(String key, Class<?>... classes) {
        List<String> names = new ArrayList<>();
        for (Class<?> validator : classes) {
            names.add(validator.getName());
        }
        WTCAppContextHelper.getProjectParams().put(key, names);
    }

    private static java.util.Date date(LocalDate day) {
        return WTCDateUtils.toDate(day);
    }

    private static LocalDate day(java.util.Date date) {
        return date == null ? null : WTCDateUtils.toLocalDate(date);
    }
}
