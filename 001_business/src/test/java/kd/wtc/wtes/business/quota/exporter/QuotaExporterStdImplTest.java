/*
 * Drives QuotaExporterStdImpl against the task-detail store behind WTCTaskServiceHelper and checks
 * what it writes back. Each test seeds ACCOUNTING details and builds an exporter bound to one
 * sub-task through a QuotaRequest. It then feeds the exporter person ranges and exclusions and
 * reports lines as finished, failed or alarmed. Last it fires stateChanged and reads the stored
 * details and the sub-task from WTCTaskStateTransfer. The sub-task is only read after
 * stateChanged, and every test uses its own sub-task id so stored details from different tests
 * never mix.
 */
package kd.wtc.wtes.business.quota.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.wtc.wtbs.business.caltask.common.WTCCalSubTaskEntity;
import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;
import kd.wtc.wtbs.business.caltask.common.tie.TieCalTaskDetail;
import kd.wtc.wtbs.business.helper.WTCTaskServiceHelper;
import kd.wtc.wtbs.business.task.common.WTCSubTaskStatus;
import kd.wtc.wtbs.business.task.common.WTCTaskDetailStatus;
import kd.wtc.wtbs.business.task.common.WTCTaskStateTransfer;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.quota.QuotaMsgLevel;
import kd.wtc.wtes.business.quota.QuotaState;
import kd.wtc.wtes.business.quota.model.QuotaLineState;
import kd.wtc.wtes.business.quota.service.QuotaRequest;

public class QuotaExporterStdImplTest {

    /**
     * Task-detail entity under which all seeded details and the closed sub-task are stored and
     * looked up.
     */
    private static final String ENTITY = "wtte_qttie";

    /**
     * Task id shared by every seeded detail and every request; tests are told apart by sub-task id
     * instead.
     */
    private static final long TASK_ID = 1L;

    /**
     * Calculation window given to every range built by range(); the success test expects it copied
     * into the detail's real calculation start and end dates.
     */
    private final Date start = new Date(1000L);

    private final Date end = new Date(2000L);

    /**
     * In run() person 1 was finished and person 2 failed; the pushed text '日期有误;' is expected
     * without its trailing semicolon. File 13 was never reported and excluded file 14 keeps its
     * own message, both NOT_ACCOUNT. Counts are 1 succeeded, 1 failed and 2 not run (13 and 14)
     * for files, and the same for persons.
     */
    @Test
    public void successWritesDetailsAndClosesTheSubTask() {
        QuotaExporterStdImpl exporter = run(10L);
        exporter.stateChanged(QuotaState.RUNNING, QuotaState.SUCCESS);

        Map<Long, WTCCalTaskDetailEntity> details = stored(10L);
        assertDetail(details.get(11L), WTCTaskDetailStatus.SUCCESS, null);
        assertEquals(start, details.get(11L).getRealCalStartDate());
        assertEquals(end, details.get(11L).getRealCalEndDate());
        assertDetail(details.get(12L), WTCTaskDetailStatus.FAIL, "日期有误");
        assertDetail(details.get(13L), WTCTaskDetailStatus.NOT_ACCOUNT, null);
        assertDetail(details.get(14L), WTCTaskDetailStatus.NOT_ACCOUNT, "已排除");
        WTCCalSubTaskEntity subTask = WTCTaskStateTransfer.getSubTask(ENTITY, 10L);
        assertEquals(WTCSubTaskStatus.FINISHED, subTask.getSubTaskStatus());
        assertEquals(TASK_ID, subTask.getTaskId());
        assertCounts(subTask, 1, 1, 2, 1, 1, 2);
    }

    /**
     * On ERROR the waiting file 13 becomes FAIL. Its text is the alarm buffer 'WARNING:余额不足;'
     * followed by the cached line text, prefixed with 'pserson:' and the line's person id 2. The
     * excluded file 14 still stays NOT_ACCOUNT, so file counts move to 1 succeeded, 2 failed and 1
     * not run.
     */
    @Test
    public void errorFailsTheWaitingFilesWithTheAlarmText() {
        QuotaExporterStdImpl exporter = run(20L);
        exporter.alarm(QuotaMsgLevel.WARNING, "余额不足");
        exporter.newLineExporter(range(2L, 12L)).addCacheLine(
                new QuotaLineState(2L, "规则缺失", QuotaMsgLevel.ERROR.name()), QuotaState.RUNNING);
        exporter.stateChanged(QuotaState.RUNNING, QuotaState.ERROR);

        Map<Long, WTCCalTaskDetailEntity> details = stored(20L);
        // subjects already reported keep their own details
        assertDetail(details.get(11L), WTCTaskDetailStatus.SUCCESS, null);
        assertDetail(details.get(12L), WTCTaskDetailStatus.FAIL, "日期有误");
        assertDetail(details.get(13L), WTCTaskDetailStatus.FAIL, "WARNING:余额不足;pserson:2 规则缺失");
        assertDetail(details.get(14L), WTCTaskDetailStatus.NOT_ACCOUNT, "已排除");
        WTCCalSubTaskEntity subTask = WTCTaskStateTransfer.getSubTask(ENTITY, 20L);
        assertEquals(WTCSubTaskStatus.ERROR, subTask.getSubTaskStatus());
        assertCounts(subTask, 1, 2, 1, 1, 2, 1);
    }

    /**
     * An exclusion whose legality is null, with no person ranges at all, still closes as
     * NOT_ACCOUNT with no message, and the sub-task as FINISHED.
     */
    @Test
    public void excludedFileWithoutLegalityIsRecordedAsNotAccounted() {
        accounting(70L, 1L, 11L);
        AttPersonRange excluded = range(1L, 11L);
        excluded.setLegal(null);
        QuotaExporterStdImpl exporter = exporter(70L);
        exporter.setAttPersonRanges(Collections.emptyList());
        exporter.setAttExcludeSubjects(Collections.singletonList(subject(excluded)));
        exporter.stateChanged(QuotaState.RUNNING, QuotaState.SUCCESS);

        assertDetail(stored(70L).get(11L), WTCTaskDetailStatus.NOT_ACCOUNT, null);
        assertEquals(WTCSubTaskStatus.FINISHED, WTCTaskStateTransfer.getSubTask(ENTITY, 70L).getSubTaskStatus());
    }

    /**
     * 'ERROR:' plus 250 x's is far past 200 characters; the expected detail keeps the first 200 (6
     * + 194) and appends '...'. TERMINATED fails the waiting file 13 like ERROR does and stores
     * the sub-task as TERMINATED.
     */
    @Test
    public void terminatedCutsLongAlarms() {
        QuotaExporterStdImpl exporter = run(30L);
        exporter.alarm(QuotaMsgLevel.ERROR, String.join("", Collections.nCopies(250, "x")));
        exporter.stateChanged(QuotaState.TERMINATING, QuotaState.TERMINATED);
        String cut = "ERROR:" + String.join("", Collections.nCopies(194, "x")) + "...";
        assertDetail(stored(30L).get(13L), WTCTaskDetailStatus.FAIL, cut);
        assertEquals(WTCSubTaskStatus.TERMINATED, WTCTaskStateTransfer.getSubTask(ENTITY, 30L).getSubTaskStatus());
    }

    /**
     * TERMINATING is not a closing state: no sub-task is stored and file 13 stays ACCOUNTING. Once
     * SUCCESS has closed the sub-task, a second closing call must throw IllegalArgumentException
     * with '子任务状态异常'; fail() catches the case where nothing is thrown.
     */
    @Test
    public void onlyClosingStatesCloseAndAClosedSubTaskIsRefused() {
        QuotaExporterStdImpl exporter = run(40L);
        exporter.stateChanged(QuotaState.RUNNING, QuotaState.TERMINATING);
        assertNull(WTCTaskStateTransfer.getSubTask(ENTITY, 40L));
        assertDetail(stored(40L).get(13L), WTCTaskDetailStatus.ACCOUNTING, null);

        exporter.stateChanged(QuotaState.RUNNING, QuotaState.SUCCESS);
        try {
            exporter.stateChanged(QuotaState.RUNNING, QuotaState.ERROR);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("子任务状态异常", e.getMessage());
        }
    }

    /**
     * One subject carries two file ranges. finishOneLine marks the legal file 11 SUCCESS and the
     * illegal file 12 FAIL with that range's own message. The person counts as failed, not
     * succeeded, so person counts are 0, 1, 0 while file counts are 1, 1, 0.
     */
    @Test
    public void personWithTwoFilesClosesWithADetailForEachFile() {
        accounting(60L, 1L, 11L);
        accounting(60L, 1L, 12L);
        AttPersonRange illegal = range(1L, 12L);
        illegal.setLegal(Boolean.FALSE);
        illegal.setMessage("档案已弃用");
        AttPersonRange subject = subject(range(1L, 11L), illegal);
        QuotaExporterStdImpl exporter = exporter(60L);
        exporter.setAttPersonRanges(Collections.singletonList(subject));
        exporter.setAttExcludeSubjects(Collections.emptyList());
        exporter.finishOneLine(subject);
        exporter.stateChanged(QuotaState.RUNNING, QuotaState.SUCCESS);

        Map<Long, WTCCalTaskDetailEntity> details = stored(60L);
        assertDetail(details.get(11L), WTCTaskDetailStatus.SUCCESS, null);
        assertDetail(details.get(12L), WTCTaskDetailStatus.FAIL, "档案已弃用");
        WTCCalSubTaskEntity subTask = WTCTaskStateTransfer.getSubTask(ENTITY, 60L);
        assertEquals(WTCSubTaskStatus.FINISHED, subTask.getSubTaskStatus());
        assertCounts(subTask, 1, 1, 0, 0, 1, 0);
    }

    /**
     * updateSubErrorResult overwrites person 1's detail with FAIL and the given text. getResult is
     * expected to hold exactly files 11 and 12, the two reported in run(), so untouched file 13
     * and excluded file 14 are absent.
     */
    @Test
    public void updateSubErrorResultFailsThePersonsDetails() {
        QuotaExporterStdImpl exporter = run(50L);
        exporter.updateSubErrorResult(Collections.singleton(1L), "人员已离职");

        Map<Long, WTCCalTaskDetailEntity> result = exporter.getResult().stream()
                .collect(Collectors.toMap(WTCCalTaskDetailEntity::getAttFileBoId, Function.identity()));
        assertDetail(result.get(11L), WTCTaskDetailStatus.FAIL, "人员已离职");
        assertDetail(result.get(12L), WTCTaskDetailStatus.FAIL, "日期有误");
        assertEquals(2, result.size());
    }

    /**
     * Reads private counters through field(). Exclusions alone leave the wait count at 0; two
     * person ranges make it 2, while the two exclusions give one excluded subject and two excluded
     * file bo ids. A later WARNING does not lower the level from ERROR, and both alarms stay in
     * the buffer in call order. A cache line reported in TERMINATING sets isStop, and a later
     * RUNNING line does not clear it.
     */
    @Test
    public void seedingAlarmLevelAndStop() throws Exception {
        QuotaExporterStdImpl exporter = new QuotaExporterStdImpl();
        exporter.setAttExcludeSubjects(Arrays.asList(range(1L, 15L), range(4L, 14L)));
        // Read through Number so the check does not depend on the boxed type of the counter.
        assertEquals(0, ((Number) field(exporter, "waitRunAttSubjectCount")).intValue());
        exporter.setAttPersonRanges(Arrays.asList(range(1L, 11L), range(2L, 12L)));
        assertEquals(2, ((Number) field(exporter, "waitRunAttSubjectCount")).intValue());
        assertEquals(1, field(exporter, "excludeAttSubjectCount"));
        assertEquals(2, field(exporter, "excludeAttFileBoCount"));

        exporter.alarm(QuotaMsgLevel.ERROR, "a");
        exporter.alarm(QuotaMsgLevel.WARNING, "b");
        assertEquals(QuotaMsgLevel.ERROR, field(exporter, "level"));
        exporter.addCacheLine(new QuotaLineState(1L, "c", QuotaMsgLevel.INFO.name()), QuotaState.TERMINATING);
        exporter.addCacheLine(new QuotaLineState(1L, "d", QuotaMsgLevel.INFO.name()), QuotaState.RUNNING);
        assertEquals(Boolean.TRUE, field(exporter, "isStop"));
        assertEquals("ERROR:a;WARNING:b;", field(exporter, "alarmsBuffer").toString());
    }

    /**
     * 三个主体（1 完成、2 失败并上报错误信息、3 未运行），一个排除范围（人员 4）
     */
    private QuotaExporterStdImpl run(long subTaskId) {
        // Seeds ACCOUNTING details for persons 1 to 4 with file bo ids 11 to 14, so the excluded
        // person 4's file 14 exists in the store as well.
        for (long person = 1L; person <= 4L; person++) {
            accounting(subTaskId, person, 10L + person);
        }
        QuotaExporterStdImpl exporter = exporter(subTaskId);
        AttPersonRange first = subject(range(1L, 11L));
        AttPersonRange second = subject(range(2L, 12L));
        // Subject 3 is never reported, so file 13 is left waiting for the closing state.
        exporter.setAttPersonRanges(Arrays.asList(first, second, subject(range(3L, 13L))));
        AttPersonRange excluded = range(4L, 14L);
        excluded.setLegal(Boolean.FALSE);
        excluded.setMessage("已排除");
        exporter.setAttExcludeSubjects(Collections.singletonList(subject(excluded)));
        exporter.finishOneLine(first);
        // The message is pushed through a line exporter before errorOneLine, so the failed detail
        // carries it.
        exporter.newLineExporter(second).pushErrorMsg("日期有误;");
        exporter.errorOneLine(second);
        return exporter;
    }

    /**
     * One stored ACCOUNTING detail per file, the state the exporter later replaces; stored() reads
     * these rows back.
     */
    private static void accounting(long subTaskId, long person, long boId) {
        TieCalTaskDetail detail = new TieCalTaskDetail();
        detail.setTaskId(TASK_ID);
        detail.setSubTaskId(subTaskId);
        detail.setAttPersonId(person);
        detail.setAttFileBoId(boId);
        detail.setTaskDetailState(WTCTaskDetailStatus.ACCOUNTING);
        WTCTaskServiceHelper.addTaskDetail(ENTITY, detail);
    }

    /**
     * The request ties the exporter to TASK_ID and the given sub-task, the pair its writes and the
     * closed sub-task are checked under.
     */
    private static QuotaExporterStdImpl exporter(long subTaskId) {
        QuotaRequest request = new QuotaRequest();
        request.setTaskId(TASK_ID);
        request.setSubTaskId(subTaskId);
        QuotaExporterStdImpl exporter = new QuotaExporterStdImpl();
        exporter.setQuotaRequest(request);
        return exporter;
    }

    /**
     * 额度引擎的核算主体：一个人员，带其各档案的核算范围
     */
    private static AttPersonRange subject(AttPersonRange... files) {
        // files must not be empty: files[0] supplies the person id, and an empty call throws
        // ArrayIndexOutOfBoundsException.
        AttPersonRange subject = new AttPersonRange();
        subject.setPersonId(files[0].getPersonId());
        subject.setAttFileInfoList(Arrays.asList(files));
        return subject;
    }

    /**
     * Legal by default with the shared window; tests change legality or add a message afterwards.
     */
    private AttPersonRange range(long personId, long boId) {
        AttPersonRange range = new AttPersonRange();
        range.setPersonId(personId);
        range.setAttFileBaseBoId(boId);
        range.setLegal(Boolean.TRUE);
        range.setStartDate(start);
        range.setEndDate(end);
        return range;
    }

    /**
     * Keyed by file bo id; Collectors.toMap throws IllegalStateException if two stored details
     * share one, so seeded bo ids must be unique within a sub-task.
     */
    private static Map<Long, WTCCalTaskDetailEntity> stored(long subTaskId) {
        return WTCTaskServiceHelper.batchLoadTaskDetailByTaskIdAndSubTaskId(ENTITY, TASK_ID, subTaskId, null).stream()
                .collect(Collectors.toMap(WTCCalTaskDetailEntity::getAttFileBoId, Function.identity()));
    }

    private static void assertDetail(WTCCalTaskDetailEntity detail, WTCTaskDetailStatus state, String exInfo) {
        assertEquals(state, detail.getTaskDetailState());
        assertEquals(exInfo, detail.getExInfo());
    }

    private static void assertCounts(WTCCalSubTaskEntity subTask, int succeedFile, int failedFile, int notRunFile,
                                     int succeedPerson, int failedPerson, int notRunPerson) {
        // Run counts are not passed in but expected to equal succeeded plus failed, for files and
        // persons alike.
        assertEquals(Arrays.asList(succeedFile, failedFile, succeedFile + failedFile, notRunFile),
                Arrays.asList(subTask.getSucceedAttFile(), subTask.getFailedAttFile(), subTask.getRunAttFile(),
                        subTask.getNotRunAttFile()));
        assertEquals(Arrays.asList(succeedPerson, failedPerson, succeedPerson + failedPerson, notRunPerson),
                Arrays.asList(subTask.getSucceedAttPerson(), subTask.getFailedAttPerson(), subTask.getRunAttPerson(),
                        subTask.getNotRunAttPerson()));
    }

    /**
     * Reads a private field by name through reflection; a renamed field fails with
     * NoSuchFieldException rather than with an assertion.
     */
    private static Object field(QuotaExporterStdImpl exporter, String name) throws Exception {
        Field field = QuotaExporterStdImpl.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(exporter);
    }
}
