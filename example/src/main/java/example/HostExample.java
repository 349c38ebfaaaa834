/*
 * A runnable program that plays the host's part. hostData first registers two persons' attendance
 * files, their periods, one shift, daily duty shifts and the validator class lists, so these
 * records are in place when the engine's jobs run. main then runs four jobs in order and prints
 * their output. The calculation ranges from the first job feed both the roster's subjects and the
 * quota close, and the roster's ShiftTable feeds the validators. The quota carry-over builds its
 * own context separately.
 */
package example;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.common.collect.Range;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.caltask.common.WTCCalSubTaskEntity;
import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;
import kd.wtc.wtbs.business.caltask.common.tie.TieCalTaskDetail;
import kd.wtc.wtbs.business.helper.WTCTaskServiceHelper;
import kd.wtc.wtbs.business.model.CircleRestVo;
import kd.wtc.wtbs.business.model.attendperson.AttendPerson;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtbs.business.task.common.WTCTaskDetailStatus;
import kd.wtc.wtbs.business.task.common.WTCTaskStateTransfer;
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
import kd.wtc.wtes.business.core.VScope;
import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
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
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.AttItemSpecData;
import kd.wtc.wtes.business.model.AttPeriodTable;
import kd.wtc.wtes.business.model.ShiftTable;
import kd.wtc.wtes.business.model.RoundSpec;
import kd.wtc.wtes.business.model.ShiftTableSingle;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonData;
import kd.wtc.wtes.business.model.attendperson.AttendPersonModel;
import kd.wtc.wtes.business.model.attendperson.EffectAttendPersonInfo;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjust;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjustTable;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryDown;
import kd.wtc.wtes.business.model.rlqt.QTCalRule;
import kd.wtc.wtes.business.model.rlqt.QTGenCfEntry;
import kd.wtc.wtes.business.model.rlqt.QTGenConfig;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTCarryDownTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTOverDrawTypeEnum;
import kd.wtc.wtes.business.quota.QuotaState;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValue;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValueStd;
import kd.wtc.wtes.business.quota.executor.carryover.QTCarryOverAdjustEvaluator;
import kd.wtc.wtes.business.quota.exporter.QuotaExporterStdImpl;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.model.QuotaAttItemType;
import kd.wtc.wtes.business.quota.model.QuotaDetailType;
import kd.wtc.wtes.business.quota.service.QuotaRequest;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;
import kd.wtc.wtes.business.quota.std.QuotaDataNodeStd;
import kd.wtc.wtes.business.quota.std.QuotaDataResultStd;
import kd.wtc.wtes.business.std.TieRequestStd;
import kd.wtc.wtes.business.util.AttCalTaskUtils;
import kd.wtc.wtp.business.cumulate.trading.model.DetailLogicKey;
import kd.wtc.wtp.business.cumulate.trading.model.QTLineDetail;

/**
 * Plays the host's part on a small data set made here: two persons' attendance files, periods,
 * duty shifts and shifts; then runs the engine's jobs and prints what they give.
 */
public class HostExample {

    /**
     * Files and the shift are valid from FILE_START to FILE_END; person 2's file starts only at
     * TASK_START.
     */
    private static final LocalDate FILE_START = LocalDate.of(2024, 1, 1);
    private static final LocalDate FILE_END = LocalDate.of(2024, 12, 31);
    /**
     * The calculation task covers TASK_START through TASK_END inclusive: seven days.
     */
    private static final LocalDate TASK_START = LocalDate.of(2024, 3, 1);
    private static final LocalDate TASK_END = LocalDate.of(2024, 3, 7);

    public static void main(String[] args) {
        hostData();
        // One request object is shared by the range lookup, the roster init and the console.
        TieRequestStd request = new TieRequestStd();

        System.out.println("== 1. calculation ranges (AttCalTaskUtils.getAttPersonRangeNew)");
        // 101 and 102 are the bo ids of the two files that hostData registers.
        List<AttPersonRange> ranges = AttCalTaskUtils.getAttPersonRangeNew(
                Arrays.asList(101L, 102L), date(TASK_START), date(TASK_END), request);
        List<AttSubject> subjects = new ArrayList<>();
        for (AttPersonRange range : ranges) {
            System.out.println("person " + range.getPersonId() + " file " + range.getAttFileBaseBoId() + ": legal="
                    + range.getLegal() + " " + day(range.getStartDate()) + ".." + day(range.getEndDate())
                    + (range.getMessage() == null ? "" : " " + range.getMessage()));
            // Boolean.TRUE.equals treats a null flag as not legal. Each legal range becomes a
            // subject with one file entry spanning the range's dates.
            if (Boolean.TRUE.equals(range.getLegal())) {
                subjects.add(new AttSubject(range.getPersonId(), Collections.singletonList(new AttSubject.AttFileBo(
                        range.getAttFileBaseBoId(), day(range.getStartDate()), day(range.getEndDate())))));
            }
        }

        System.out.println("== 2. roster (TieInitializerRoster)");
        List<Long> persons = new ArrayList<>();
        // start begins at TASK_END and is lowered to the earliest subject date; with no legal
        // subjects the roster request starts and ends on TASK_END.
        LocalDate start = TASK_END;
        for (AttSubject subject : subjects) {
            persons.add(subject.getAttPersonId());
            // Only entry 0 is read; each subject built above has exactly one entry.
            start = subject.getAttSubjectEntries().get(0).getCurrentDate().isBefore(start)
                    ? subject.getAttSubjectEntries().get(0).getCurrentDate() : start;
        }
        InitParamRequest initRequest = new InitParamRequest(persons, start, TASK_END, request, subjects);
        // The file cabinet, periods and person data must be in the request before init runs.
        initRequest.putInitParams(initParams());
        InitParamResult result = new TieInitializerRoster().init(initRequest);
        // The roster initializer's result data is cast to ShiftTable, so any other type would
        // throw ClassCastException.
        ShiftTable shiftTable = (ShiftTable) result.getData();
        for (Long person : persons) {
            ShiftTableSingle single = shiftTable.getByAttPersonId(person);
            StringBuilder line = new StringBuilder("person " + person + ":");
            // Roster dates are printed in sorted order, each with its shift's number; hostData
            // registers only the one shift.
            single.getRosterSpecMap().keySet().stream().sorted().forEach(rosterDate -> line.append(' ')
                    .append(rosterDate).append('=').append(single.getShiftSpec(rosterDate).getNumber()));
            System.out.println(line);
        }

        System.out.println("== 3. validators (TieValidatorExecutor, reported through TieExporterConsole)");
        // Copies the init params into a new map so that ROSTER and CERT can be added without
        // changing initRequest's map.
        Map<String, Object> params = new HashMap<>(initRequest.getInitParams());
        // The shift table from the roster step.
        params.put("ROSTER", shiftTable);
        // the host's licence service grants no person here
        params.put("CERT", Collections.emptySet());
        TieExporterConsole console = new TieExporterConsole();
        console.setTieRequest(request);
        TieValidatorExecutor executor = new TieValidatorExecutor();
        // Params are validated once, before the per-subject loop.
        executor.validateParams(params);
        for (AttSubject subject : subjects) {
            // A RuntimeException for one subject is logged as ERROR and that line marked failed,
            // and the loop goes on to the next subject.
            try {
                executor.validateLine(params, subject);
                console.finishOneLine(subject);
            } catch (RuntimeException e) {
                console.alarm(TieMsgLevel.ERROR, e.getMessage());
                console.errorOneLine(subject);
            }
        }
        System.out.println("the licence check is in force: no person holds a licence, so each is refused");

        System.out.println("== 4. quota carry-over (QTCarryOverAdjustEvaluator) and closing (QuotaExporterStdImpl)");
        // The carry-over uses only data built inside it; the close takes all ranges, legal or not.
        carryOver();
        closeQuotaTask(ranges);
    }

    /**
     * One quota detail of 480 minutes whose use ended on 2024-12-31, carried to the next period at 60%.
     */
    private static void carryOver() {
        // A wide span used as the validity of every time-sequenced record below, so each lookup by
        // date finds its record.
        TimeSeqInfo always = new TimeSeqInfo(LocalDate.of(2000, 1, 1), LocalDate.of(9999, 12, 31));
        // Two cycles of the same id 8, numbered 1 and 2; both go to the evaluator in the context's
        // circleRestVoList.
        CircleRestVo current = new CircleRestVo(8L, 1, date(LocalDate.of(2024, 12, 31)), date(LocalDate.of(2024, 1, 1)));
        CircleRestVo next = new CircleRestVo(8L, 2, date(LocalDate.of(2025, 12, 31)), date(LocalDate.of(2025, 1, 1)));
        // The line detail's usable value of 480 matches the available instance below.
        QTLineDetail line = new QTLineDetail(500L, 101L, "1");
        line.setUsableValue(BigDecimal.valueOf(480));
        QTDetailCarryDown carryDown = new QTDetailCarryDown();
        // Bids 11, 12 and 13 refer to specs registered in the loop over bids 10 to 13.
        carryDown.setPassDurationAttItem(11L);
        carryDown.setCarryDownAttItem(12L);
        carryDown.setCdDuration(13L);
        carryDown.setCarryDownMethod(QTCarryDownTypeEnum.QT_TO_NEXT);
        carryDown.setCarryType(QTOverDrawTypeEnum.OVER_PERCENT);
        // 60 percent of the 480 usable minutes is 288.
        carryDown.setPercentValue(BigDecimal.valueOf(60));
        // Start and end are both anchored at QT_DATE_END and shifted by 1 NATURAL_DAY and 3
        // NATURAL_MONTH respectively.
        carryDown.setCarryStartDate(QTDateConfigTypeEnum.QT_DATE_END);
        carryDown.setStartDelay(true);
        carryDown.setsDelay(1);
        carryDown.setStartFloatUnit(QTFloatUnitEnum.NATURAL_DAY);
        carryDown.setCarryEndDate(QTDateConfigTypeEnum.QT_DATE_END);
        carryDown.setEndDelay(true);
        carryDown.seteDelay(3);
        carryDown.setEndFloatUnit(QTFloatUnitEnum.NATURAL_MONTH);
        // Rule 5 has one config, valid over the wide span, whose entry pairs detail 500 with 9,
        // the key under which ROUND_SPEC registers a two-place HALF_UP rounding.
        QTCalRule rule = new QTCalRule(5L, new TimeSeqBo<>(6L, Collections.singletonList(
                new QTGenConfig(always, Collections.singletonList(new QTGenCfEntry(500L, 9L))))), null);
        // Detail 500 on item bid 10 with value 480. The ids 7, 8 and 1 recur in the carry
        // adjustment, the context and the line-detail key.
        QuotaAttItemInstance available = new QuotaAttItemInstance(500L, new AttItemSpec(10L, null, "minute"),
                BigDecimal.valueOf(480), null, QuotaAttItemType.AVAILABLE, QuotaDetailType.CUR_PERIOD_GEN, 7L, 8L, 1,
                current.getAssignDate());
        available.setUseStartDate(date(LocalDate.of(2024, 1, 1)));
        available.setUseEndDate(date(LocalDate.of(2024, 12, 31)));
        available.setOrgEndDay(LocalDate.of(2024, 12, 31));
        // Wrapped in a core and then a std node, the same way TieNodes builds time-bucket nodes.
        TieDataNodeCore<QuotaAttItemValue> core = new TieDataNodeCore<>();
        core.setData(QuotaAttItemValue.builder().attItemInstance(available).matchedRule(rule).build());
        List<QuotaDataNodeStd> nodes = new ArrayList<>();
        nodes.add(new QuotaAttItemValueStd(core));

        Map<Long, Map<TimeSeqInfo, AttItemSpec>> specs = new HashMap<>();
        // Registers bids 10 to 13, one "minute" spec each over the wide span: 10 for the available
        // item, 11 to 13 for the carry-down items.
        for (long bid = 10L; bid <= 13L; bid++) {
            specs.put(bid, Collections.singletonMap(always, new AttItemSpec(bid, null, "minute")));
        }
        Map<String, Object> params = new HashMap<>();
        // Person 1 holds file bo 101, valid over the wide span.
        params.put("ATT_FILE", new AttFileCabinet(Collections.singletonMap(1L, Collections.singletonList(
                new TimeSeqBo<>(101L, Collections.singletonList(new AttFileModel(101L, "F101", FILE_END, always)))))));
        params.put("ATT_PERINFO", new AttendPersonData(Collections.emptyMap(), Collections.singletonMap(1L,
                new TimeSeqBo<>(1L, Collections.singletonList(new AttendPersonModel(always, Collections.emptyMap()))))));
        params.put("ATT_ITEM_SPEC", new AttItemSpecData(specs));
        // Adjustment 900 repeats file 101 and the ids 7, 500, 8 and 1 of the available instance,
        // which ties carryDown to that detail.
        params.put("QT_DETAIL_CARRY_AJ", new QTDetailCarryAdjustTable(Collections.singletonList(
                new QTDetailCarryAdjust(900L, 101L, 7L, 500L, 8L, 1, carryDown))));
        params.put("ROUND_SPEC", Collections.singletonMap(9L, new RoundSpec(2, RoundingMode.HALF_UP)));
        QuotaContextStd context = new QuotaContextStd(1L, LocalDate.of(2024, 12, 31), 7L, current, params, nodes);
        // The line detail is stored line-scoped under the index key built from the same ids. It is
        // printed after the evaluation to show the carried, expired and usable values then held.
        context.setVariable(DetailLogicKey.getIndexKey(101L, 7L, 8L, 1), Collections.singletonList(line), VScope.LINE);
        context.setVariable("circleRestVoList", Arrays.asList(current, next), VScope.LINE);
        QuotaDataResultStd result = new QTCarryOverAdjustEvaluator().doEvaluate(context);
        System.out.println("success=" + result.isSuccess() + ", nodes:");
        // Each result node is cast to QuotaAttItemValue; a node of another type would throw
        // ClassCastException.
        for (Object node : result.getDataNodes()) {
            QuotaAttItemInstance instance = ((QuotaAttItemValue) node).getAttItemInstance();
            System.out.println("  " + instance.getQuotaAttItemType() + " item " + instance.getAttItemSpec().getBid()
                    + " value " + instance.getItemValue() + " use " + day(instance.getUseStartDate()) + ".."
                    + day(instance.getUseEndDate()));
        }
        System.out.println("line detail: carried " + line.getCarryDownedValue() + ", expired " + line.getPastValue()
                + ", usable " + line.getUsableValue());
    }

    /**
     * The quota engine's subjects: one per person, holding that person's ranges as its files.
     */
    private static List<AttPersonRange> quotaSubjects(List<AttPersonRange> ranges) {
        // A LinkedHashMap keeps persons in the order of their first range.
        Map<Long, AttPersonRange> subjects = new LinkedHashMap<>();
        for (AttPersonRange range : ranges) {
            // One holder per person, with ranges appended; a person with two ranges gets one
            // subject with two files.
            subjects.computeIfAbsent(range.getPersonId(), personId -> {
                AttPersonRange subject = new AttPersonRange();
                subject.setPersonId(personId);
                subject.setAttFileInfoList(new ArrayList<>());
                return subject;
            }).getAttFileInfoList().add(range);
        }
        return new ArrayList<>(subjects.values());
    }

    /**
     * The quota engine's exporter: legal ranges are calculated and the others excluded, both handed
     * over as subjects; both persons finish, then the run succeeds and the sub-task closes.
     */
    private static void closeQuotaTask(List<AttPersonRange> ranges) {
        // The same entity name keys both the task details written here and the sub-task read at
        // the end.
        String entity = "wtte_qttie";
        for (AttPersonRange range : ranges) {
            // One detail per range, legal or not, each marked ACCOUNTING under task 1 and sub-task
            // 10.
            TieCalTaskDetail detail = new TieCalTaskDetail();
            detail.setTaskId(1L);
            detail.setSubTaskId(10L);
            detail.setAttPersonId(range.getPersonId());
            detail.setAttFileBoId(range.getAttFileBaseBoId());
            detail.setTaskDetailState(WTCTaskDetailStatus.ACCOUNTING);
            WTCTaskServiceHelper.addTaskDetail(entity, detail);
        }
        QuotaRequest quotaRequest = new QuotaRequest();
        // The same task and sub-task ids as the details just written.
        quotaRequest.setTaskId(1L);
        quotaRequest.setSubTaskId(10L);
        QuotaExporterStdImpl exporter = new QuotaExporterStdImpl();
        exporter.setQuotaRequest(quotaRequest);
        // partitioningBy always yields both the true and the false key, with empty lists where
        // nothing matches, so neither get below returns null.
        Map<Boolean, List<AttPersonRange>> byLegal = ranges.stream()
                .collect(Collectors.partitioningBy(range -> Boolean.TRUE.equals(range.getLegal())));
        List<AttPersonRange> subjects = quotaSubjects(byLegal.get(true));
        exporter.setAttPersonRanges(subjects);
        // Ranges that are not legal are handed over as excluded subjects.
        exporter.setAttExcludeSubjects(quotaSubjects(byLegal.get(false)));
        for (AttPersonRange subject : subjects) {
            exporter.finishOneLine(subject);
        }
        // The state change comes only after every legal subject has finished its line.
        exporter.stateChanged(QuotaState.RUNNING, QuotaState.SUCCESS);
        for (WTCCalTaskDetailEntity detail : WTCTaskServiceHelper.batchLoadTaskDetailByTaskIdAndSubTaskId(entity,
                1L, 10L, null)) {
            System.out.println("task detail: file " + detail.getAttFileBoId() + " " + detail.getTaskDetailState());
        }
        WTCCalSubTaskEntity subTask = WTCTaskStateTransfer.getSubTask(entity, 10L);
        System.out.println("sub-task " + subTask.getId() + ": " + subTask.getSubTaskStatus() + ", files succeeded "
                + subTask.getSucceedAttFile() + ", failed " + subTask.getFailedAttFile());
    }

    /**
     * What the host holds: files, periods, shifts, duty shifts and the validator bean lists.
     */
    private static void hostData() {
        // Person 1's file covers the whole year and gets an accountto date that falls just before
        // TASK_START.
        file(1001L, 101L, 1L, FILE_START).set("wtteinfo.accountto", date(LocalDate.of(2024, 2, 27)));
        file(1002L, 102L, 2L, TASK_START);
        period(1001L, 101L);
        period(1002L, 102L);
        DynamicObject shift = new DynamicObject();
        shift.set("boid", 500L);
        shift.set("id", 5001L);
        shift.set("number", "DAY-0900");
        // 28800 seconds is 8 hours, the same standard that TieContextUtilCases uses.
        shift.set("standardseconds", 28800L);
        shift.set("bsed", date(FILE_START));
        shift.set("bsled", date(FILE_END));
        HRBaseServiceHelper.put("wtbd_shift", shift);
        // Duty shifts for each of the 12 days from five days before TASK_START through TASK_END,
        // one per person each day, all on shift 500.
        for (LocalDate day = TASK_START.minusDays(5); !day.isAfter(TASK_END); day = day.plusDays(1)) {
            EvaluationServiceHelper.put(duty(1L, 101L, day), duty(2L, 102L, day));
        }
        // Each key receives the fully qualified class names of its validators.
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
            // Persons 1 and 2 get file bo ids 101 and 102, matching the files registered in
            // hostData.
            long boId = 100L + person;
            files.put(person, Collections.singletonList(new TimeSeqBo<>(boId, Collections.singletonList(
                    new AttFileModel(boId, "F" + boId, FILE_END,
                            new TimeSeqInfo(person == 1L ? FILE_START : TASK_START, FILE_END))))));
            // One closed period per person from TASK_START to the day before the same date a month
            // later, the same span that period() registers.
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

    /**
     * Registers the file under the att-file entity, with both date-field pairs running from
     * fileStart to FILE_END, and returns it so the caller can set more fields.
     */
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
        // Period ids are 9000 plus the bo id, so 9101 and 9102 here.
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
        // A null date maps to null, so an unset range date prints as null.
        return date == null ? null : WTCDateUtils.toLocalDate(date);
    }
}
