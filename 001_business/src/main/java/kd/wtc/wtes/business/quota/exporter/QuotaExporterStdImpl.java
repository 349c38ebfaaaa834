/*
 * Collects per-person quota calculation task-detail rows as subjects finish or fail. When the
 * engine reaches a terminal state, it writes those rows to the "wtte_qttie" task-detail store and
 * refreshes the sub-task. The two range setters each call tryInitStaticsInfo, which sets up the
 * counters only once both lists are present. finishOneSubject and errorOneSubject add rows to
 * detailAccumulator keyed by person id, while alarm and addCacheLine build up alarm text.
 * afterStateChanged on SUCCESS, ERROR or TERMINATED adds excluded and unreported rows, persists
 * them, resets leftover ACCOUNTING rows and moves the sub-task state using counts read back from
 * the store.
 */
package kd.wtc.wtes.business.quota.exporter;

import com.alibaba.fastjson.JSON;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.wtc.wtbs.business.caltask.common.WTCCalSubTaskEntity;
import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;
import kd.wtc.wtbs.business.caltask.common.tie.TieCalTaskDetail;
import kd.wtc.wtbs.business.helper.WTCTaskServiceHelper;
import kd.wtc.wtbs.business.task.common.WTCSubTaskStatus;
import kd.wtc.wtbs.business.task.common.WTCTaskDetailStatus;
import kd.wtc.wtbs.business.task.common.WTCTaskStateTransfer;
import kd.wtc.wtes.business.model.attcaltask.AttFileInfo;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.quota.QuotaMsgLevel;
import kd.wtc.wtes.business.quota.QuotaState;
import kd.wtc.wtes.business.quota.model.QuotaEngineState;
import kd.wtc.wtes.business.quota.model.QuotaLineState;
import kd.wtc.wtes.business.quota.service.IQuotaLineExporter;
import kd.wtc.wtes.business.quota.service.QuotaRequest;
import kd.wtc.wtes.business.quota.std.AbstractQuotaExporter;
import kd.wtc.wtes.business.quota.std.QuotaLineExporterStdImpl;
import kd.wtc.wtes.common.util.CollectionUtils;

public class QuotaExporterStdImpl extends AbstractQuotaExporter {
    private static final Log LOGGER = LogFactory.getLog(QuotaExporterStdImpl.class);

    /**
     * Holds the task id, sub-task id and version from setQuotaRequest; every detail row copies the
     * sub-task id from here, so the request must be set before any subject reports.
     */
    private final QuotaEngineState engineState = new QuotaEngineState();

    /**
     * Counters are atomic and the maps below are concurrent, so updates need no external locking.
     */
    private final AtomicInteger succeedAttSubjectCount = new AtomicInteger(0);
    private final AtomicInteger failAttSubjectCount = new AtomicInteger(0);
    /**
     * Null until setAttPersonRanges runs; getEngineCauseFailDetailList then returns an empty list
     * instead of building rows.
     */
    private List<AttPersonRange> attSubjects;
    private List<AttPersonRange> excludeBoList;
    /**
     * Counts excluded person ids that do not also appear in attSubjects; computed in
     * tryInitStaticsInfo.
     */
    private int excludeAttSubjectCount;
    /**
     * Starts at attSubjects.size() and drops by one per finished or failed subject; on ERROR or
     * TERMINATED the remainder is moved into the fail count and this is reset to zero.
     */
    private final AtomicInteger waitRunAttSubjectCount = new AtomicInteger(0);

    private final AtomicInteger succeedAttFileBoCount = new AtomicInteger(0);
    private final AtomicInteger failAttFileBoCount = new AtomicInteger(0);
    private int excludeAttFileBoCount;
    private final AtomicInteger waitRunAttFileBoCount = new AtomicInteger(0);

    /**
     * Filled by pushQuotaSubjectErrorMsg and read by errorOneSubject as the failure text of each
     * row for that person.
     */
    private final Map<Long, String> personErrorMsg = new ConcurrentHashMap<>(16);

    /**
     * Persons whose subject already finished or failed; an engine failure adds no rows for them.
     */
    private final Set<Long> reportedPersonIds = ConcurrentHashMap.newKeySet();

    /**
     * Receives "LEVEL:msg;" entries from alarm and person-tagged text from addCacheLine; its
     * contents become the failure text for subjects the engine never reported.
     */
    private final StringBuffer alarmsBuffer = new StringBuffer();
    /**
     * Once set to true by addCacheLine it stays true.
     */
    private boolean isStop = false;

    /**
     * Person id to detail rows; getResult flattens all lists into one new list.
     */
    private final Map<Long, List<WTCCalTaskDetailEntity>> detailAccumulator = new ConcurrentHashMap<>(16);
    /**
     * Only ever rises, from INFO to WARNING to ERROR, never back down.
     */
    private QuotaMsgLevel level = QuotaMsgLevel.INFO;
    private static final int MAX_EXPORT_SIZE = 200;

    private Map<String, Object> initParams;

    /**
     * Every detail row in this class is created here as a TieCalTaskDetail.
     */
    private WTCCalTaskDetailEntity newTaskDetail() {
        return new TieCalTaskDetail();
    }

    @Override
    public boolean loadInitParamsBeforeErrorOnLine() {
        return true;
    }

    @Override
    public void setInitParams(Map<String, Object> params) {
        // Stored as given and returned unchanged by getInitParams.
        this.initParams = params;
    }

    @Override
    public void setQuotaRequest(QuotaRequest request) {
        engineState.setTaskid(request.getTaskId());
        engineState.setSubTaskId(request.getSubTaskId());
        engineState.setVersion(request.getVersion());
    }

    @Override
    public void setAttPersonRanges(List<AttPersonRange> attSubjects) {
        this.attSubjects = attSubjects;
        // tryInitStaticsInfo does nothing until the exclude list is also set, so the two setters
        // may run in either order. Each call made while both lists are set adds attSubjects.size()
        // to the wait counters again.
        tryInitStaticsInfo();
    }

    @Override
    public void setAttExcludeSubjects(List<AttPersonRange> attExcludeSubjects) {
        this.excludeBoList = attExcludeSubjects;
        tryInitStaticsInfo();
    }

    @Override
    public IQuotaLineExporter newLineExporter(AttPersonRange attSubject) {
        // Each subject gets its own line exporter that holds this exporter as its parent.
        return new QuotaLineExporterStdImpl(this, attSubject);
    }

    @Override
    public Map<Long, LocalDate> getLastQuotaDateMap() {
        // No per-person dates are kept; callers receive null.
        return null;
    }

    @Override
    public Map<Long, LocalDate> getErrorDateMap() {
        return null;
    }

    @Override
    public List<WTCCalTaskDetailEntity> getResult() {
        // Builds a fresh list on each call, so rows appended to the returned list in
        // afterStateChanged never enter the accumulator.
        return detailAccumulator.entrySet().stream()
                .flatMap(entry -> entry.getValue().stream())
                .collect(Collectors.toList());
    }

    @Override
    public void updateSubErrorResult(Set<Long> personIds, String errorMsg) {
        // Persons with no rows in the accumulator are skipped. For a person with 3 rows, fail
        // subjects rises by 1, succeeded subjects falls by 1, and the file counters move by 3 each
        // way. Every row is marked FAIL with errorMsg as its text.
        for (Long personId : personIds) {
            List<WTCCalTaskDetailEntity> wtcCalTaskDetailEntities = detailAccumulator.get(personId);
            if (null != wtcCalTaskDetailEntities) {
                failAttSubjectCount.incrementAndGet();
                succeedAttSubjectCount.decrementAndGet();
                for (WTCCalTaskDetailEntity entity : wtcCalTaskDetailEntities) {
                    failAttFileBoCount.incrementAndGet();
                    succeedAttFileBoCount.decrementAndGet();
                    entity.setTaskDetailState(WTCTaskDetailStatus.FAIL);
                    entity.setExInfo(errorMsg);
                }
            }
        }
    }

    @Override
    public void alarm(QuotaMsgLevel msgLevel, String msg) {
        // Appends entries such as "WARNING:text;", so the buffer ends with ';' after every alarm.
        alarmsBuffer.append(msgLevel).append(':').append(msg).append(';');
        // ERROR always wins; WARNING replaces only INFO. The sequence WARNING, ERROR, WARNING
        // therefore leaves ERROR.
        if (QuotaMsgLevel.ERROR == msgLevel) {
            this.level = msgLevel;
        }
        if (QuotaMsgLevel.WARNING == msgLevel) {
            if (QuotaMsgLevel.INFO == this.level) {
                this.level = msgLevel;
            }
        }
    }

    @Override
    protected void finishOneSubject(AttPersonRange attSubject) {
        LOGGER.debug(ResManager.loadKDString("核算主体的流水线执行成功，attSubject={}", "TieExporterStdImpl_3", "wtc-wtes-business"), attSubject);
        succeedAttSubjectCount.incrementAndGet();
        waitRunAttSubjectCount.decrementAndGet();
        long attPersonId = attSubject.getPersonId();
        // Recording the person makes getEngineCauseFailDetailList skip this subject when the
        // engine later fails.
        reportedPersonIds.add(attPersonId);
        // Rows are appended to any list already held for this person.
        List<WTCCalTaskDetailEntity> detailList = detailAccumulator
                .computeIfAbsent(attPersonId, key -> new ArrayList<>(16));
        for (AttFileInfo attFileInfo : attSubject.getAttFileInfoList()) {
            WTCCalTaskDetailEntity detail = newTaskDetail();
            detail.setSubTaskId(engineState.getSubTaskId());
            detail.setAttFileBoId(attFileInfo.getAttFileBaseBoId());
            // getLegal is a Boolean; only an explicit FALSE makes the row FAIL, and null counts as
            // success.
            WTCTaskDetailStatus taskDetailState =
                    Boolean.FALSE.equals(attFileInfo.getLegal()) ? WTCTaskDetailStatus.FAIL : WTCTaskDetailStatus.SUCCESS;
            detail.setTaskDetailState(taskDetailState);
            // Only rows that failed the legal check carry that check's message.
            if (Boolean.FALSE.equals(attFileInfo.getLegal())) {
                detail.setExInfo(attFileInfo.getMessage());
            }
            detail.setRealCalStartDate(attFileInfo.getStartDate());
            detail.setRealCalEndDate(attFileInfo.getEndDate());
            detailList.add(detail);
        }
        waitRunAttFileBoCount.decrementAndGet();
        succeedAttFileBoCount.incrementAndGet();
    }

    @Override
    protected void errorOneSubject(AttPersonRange attSubject) {
        // Every file of the subject becomes a FAIL row with cleared dates and code, whatever each
        // file's legal flag says.
        failAttSubjectCount.incrementAndGet();
        waitRunAttSubjectCount.decrementAndGet();
        long attPersonId = attSubject.getPersonId();
        // Marks the person as reported so an engine-level failure does not add a second set of
        // rows.
        reportedPersonIds.add(attPersonId);
        List<WTCCalTaskDetailEntity> detailList = detailAccumulator
                .computeIfAbsent(attPersonId, key -> new ArrayList<>(16));
        for (AttFileInfo attFileInfo : attSubject.getAttFileInfoList()) {
            WTCCalTaskDetailEntity detail = newTaskDetail();
            detail.setAttPersonId(attPersonId);
            detail.setSubTaskId(engineState.getSubTaskId());
            detail.setAttFileBoId(attFileInfo.getAttFileBaseBoId());
            detail.setTaskDetailState(WTCTaskDetailStatus.FAIL);
            detail.setRealCalStartDate(null);
            detail.setRealCalEndDate(null);
            detail.setExCode(null);
            // Uses the text pushed earlier through pushQuotaSubjectErrorMsg; when none was pushed,
            // a localized default message is used instead.
            String exInfo = this.personErrorMsg.get(attFileInfo.getPersonId());
            detail.setExInfo(exInfo);
            if (exInfo == null) {
                detail.setExInfo(ResManager.loadKDString("计算出错。。", "QuotaExporterStdImpl_0", "wtc-wtes-business"));
            }
            detailList.add(detail);
        }
        failAttFileBoCount.incrementAndGet();
        waitRunAttFileBoCount.decrementAndGet();
    }

    @Override
    protected void afterStateChanged(QuotaState oldState, QuotaState newState) {
        // Non-terminal states fall through with no effect.
        if (newState == QuotaState.SUCCESS
                || newState == QuotaState.ERROR
                || newState == QuotaState.TERMINATED) {
            // Excluded rows are added to the accumulator before getResult runs, so they are
            // written along with the others.
            pushAllExcludeDetail2Accumulator();
            List<WTCCalTaskDetailEntity> detailList = getResult();

            WTCSubTaskStatus subTaskStatus = null;
            if (newState == QuotaState.SUCCESS) {
                subTaskStatus = WTCSubTaskStatus.FINISHED;
            } else if (newState == QuotaState.ERROR) {
                subTaskStatus = WTCSubTaskStatus.ERROR;
                // For example, with 10 subjects of which 6 finished and 1 failed, 3 remain
                // waiting; the fail count becomes 4 and waiting becomes 0.
                failAttFileBoCount.addAndGet(waitRunAttFileBoCount.get());
                waitRunAttFileBoCount.set(0);

                failAttSubjectCount.addAndGet(waitRunAttSubjectCount.get());
                waitRunAttSubjectCount.set(0);

                // Built for the subjects in attSubjects not yet reported, so finished and failed
                // details keep their own state.
                List<WTCCalTaskDetailEntity> engineCauseFailDetailList = getEngineCauseFailDetailList();
                detailList.addAll(engineCauseFailDetailList);
                LOGGER.debug(ResManager.loadKDString("计算引擎推进到错误状态，由于引擎错误导致等待计算失败的明细：{}", "TieExporterStdImpl_6", "wtc-wtes-business"), engineCauseFailDetailList);
            } else if (newState == QuotaState.TERMINATED) {
                subTaskStatus = WTCSubTaskStatus.TERMINATED;
                // Handled the same way as ERROR; only the sub-task status differs.
                failAttFileBoCount.addAndGet(waitRunAttFileBoCount.get());
                waitRunAttFileBoCount.set(0);

                failAttSubjectCount.addAndGet(waitRunAttSubjectCount.get());
                waitRunAttSubjectCount.set(0);

                List<WTCCalTaskDetailEntity> engineCauseFailDetailList = getEngineCauseFailDetailList();
                detailList.addAll(engineCauseFailDetailList);
                LOGGER.debug(ResManager.loadKDString("计算引擎推进到终止状态，由于引擎错误导致等待计算失败的明细：{}", "TieExporterStdImpl_7", "wtc-wtes-business"), engineCauseFailDetailList);
            }

            // Persists every row, matched by sub-task id and attendance file BO id.
            WTCTaskServiceHelper.batchUpdateTaskDetailInfoBySubTaskIdAndAttFileBoId(detailList, "wtte_qttie");


            // After the write, rows of this task and sub-task still in ACCOUNTING state are
            // reloaded and set to NOT_ACCOUNT, so no row is left in the in-progress state.
            QFilter countingStatus = new QFilter("taskdetailstate", "=", WTCTaskDetailStatus.ACCOUNTING.code);
            List<WTCCalTaskDetailEntity> wtcCalTaskDetailEntities =
                    WTCTaskServiceHelper.batchLoadTaskDetailByTaskIdAndSubTaskId("wtte_qttie",
                            engineState.getTaskid(), engineState.getSubTaskId(), countingStatus);
            wtcCalTaskDetailEntities.forEach(detail -> detail.setTaskDetailState(WTCTaskDetailStatus.NOT_ACCOUNT));
            WTCTaskServiceHelper.batchUpdateTaskDetailInfoBySubTaskIdAndAttFileBoId(wtcCalTaskDetailEntities, "wtte_qttie");


            // The sub-task figures come from the store's own per-state counts, not from the
            // in-memory atomic counters.
            Map<String, Integer> stateMap = WTCTaskServiceHelper.taskDetailStateCount("wtte_qttie", 0L,
                    engineState.getSubTaskId());
            WTCCalSubTaskEntity subTask = new WTCCalSubTaskEntity();
            subTask.setId(engineState.getSubTaskId());
            subTask.setTaskId(engineState.getTaskid());
            subTask.setSubTaskStatus(subTaskStatus);
            subTask.setStartDate(engineState.getBeginTime());
            subTask.setEndDate(engineState.getEndTime());
            subTask.setRefreshTime(engineState.getTaskStatusRefreshTime());

            subTask.setSucceedAttFile(stateMap.get("succeedattfile"));
            subTask.setFailedAttFile(stateMap.get("failedattfile"));
            // The run count is the succeeded count plus the failed count; for example, 8 succeeded
            // and 2 failed gives 10.
            subTask.setRunAttFile(subTask.getSucceedAttFile() + subTask.getFailedAttFile());
            subTask.setNotRunAttFile(stateMap.get("notrunattfile"));
            subTask.setSucceedAttPerson(stateMap.get("succeedattperson"));
            subTask.setFailedAttPerson(stateMap.get("failedattperson"));
            subTask.setRunAttPerson(subTask.getSucceedAttPerson() + subTask.getFailedAttPerson());
            subTask.setNotRunAttPerson(stateMap.get("notrunattperson"));

            // The detail rows are already written when this runs; a false result raises
            // IllegalArgumentException.
            boolean success = WTCTaskStateTransfer.transferToSpecialStateSub(subTask.getId(), subTask.getTaskId(),
                    subTask, "wtte_qttie");
            if (!success) {
                throw new IllegalArgumentException(ResManager.loadKDString("子任务状态异常", "TieExporterStdImpl_8", "wtc-wtes-business"));
            }
            LOGGER.debug(ResManager.loadKDString("计算引擎刷新子任务与明细完成", "TieExporterStdImpl_9", "wtc-wtes-business"));
        }
    }

    public QuotaEngineState getEngineState() {
        return engineState;
    }

    public void pushQuotaSubjectErrorMsg(Long attPersonId, String msg) {
        // msg must be non-null and non-empty. One trailing ';' is dropped, so "a;b;" is stored as
        // "a;b".
        if (msg.charAt(msg.length() - 1) == ';') {
            msg = msg.substring(0, msg.length() - 1);
        }
        // A later message for the same person replaces the earlier one.
        this.personErrorMsg.put(attPersonId, msg);
    }

    public void addCacheLine(QuotaLineState tieLineState, QuotaState lineState) {
        // Only lines at ERROR level add text, in the form of the person id followed by the
        // message. No ';' separator is appended.
        if (QuotaMsgLevel.ERROR.name().equals(tieLineState.getMessageLevel())) {
            this.alarmsBuffer.append("pserson:").append(tieLineState.getAttPersonId()).append(' ');
            this.alarmsBuffer.append(tieLineState.getMessage());
        }

        // Becomes true when the line is TERMINATING or TERMINATED, and it stays true afterwards.
        if (lineState == QuotaState.TERMINATING || lineState == QuotaState.TERMINATED || isStop) {
            this.isStop = true;
        }
    }

    private void tryInitStaticsInfo() {
        // Runs its counting only after both setters have supplied their lists.
        if (this.excludeBoList == null || this.attSubjects == null) {
            return;
        }
        // groupingBy accepts repeated person ids in the exclude list. toMap on attSubjects throws
        // IllegalStateException if a person id repeats, so subject person ids must be unique.
        Map<Long, List<AttPersonRange>> excludeSubjectMap =
                this.excludeBoList.stream().collect(Collectors.groupingBy(AttPersonRange::getPersonId));
        Map<Long, AttPersonRange> allSubjectMap =
                this.attSubjects.stream().collect(Collectors.toMap(AttPersonRange::getPersonId, ele -> ele));
        Set<Long> excludeSubjectId = new HashSet<>(16);
        for (Map.Entry<Long, List<AttPersonRange>> entry : excludeSubjectMap.entrySet()) {
            Long attPersonId = entry.getKey();
            // With excluded persons {1, 2, 5} and subjects {1, 2, 3}, only 5 is counted, giving
            // excludeAttSubjectCount 1.
            if (!allSubjectMap.containsKey(attPersonId)) {
                excludeSubjectId.add(attPersonId);
                this.excludeAttSubjectCount++;
            }
        }
        this.waitRunAttSubjectCount.addAndGet(attSubjects.size());

        // Counts excluded ranges, not their individual files.
        this.excludeAttFileBoCount = this.excludeBoList.size();
        this.waitRunAttFileBoCount.addAndGet(attSubjects.size());

        LOGGER.debug(ResManager.loadKDString("引擎上报器初始化，不参与计算的BO数量={}；", "TieExporterStdImpl_14", "wtc-wtes-business"), excludeAttFileBoCount);
        LOGGER.debug(ResManager.loadKDString("引擎上报器初始化，不参与计算的主体数量={}；不参与计算的主体ID集合excludeSubjectId={}", "TieExporterStdImpl_1", "wtc-wtes-business"), excludeAttSubjectCount, excludeSubjectId);
        LOGGER.debug(ResManager.loadKDString("引擎上报器初始化，参与计算的主体数量={}；", "TieExporterStdImpl_15", "wtc-wtes-business"), waitRunAttSubjectCount.get());
    }

    private List<WTCCalTaskDetailEntity> getEngineCauseFailDetailList() {
        // attSubjects is null when the engine stops before setAttPersonRanges ran.
        if (this.attSubjects == null) {
            LOGGER.debug(ResManager.loadKDString("上报器中的考勤主体未被初始化，引擎可能在初始化前出现错误。", "TieExporterStdImpl_10", "wtc-wtes-business"));
            return Collections.emptyList();
        }
        List<WTCCalTaskDetailEntity> engineCauseFailDetailList =
                new ArrayList<>(this.attSubjects.size());
        for (AttPersonRange attSubject : this.attSubjects) {
            // Subjects already reported as finished or failed keep their own rows and are not
            // overwritten here.
            if (reportedPersonIds.contains(attSubject.getPersonId())) {
                continue;
            }
            for (AttFileInfo attFileInfo : attSubject.getAttFileInfoList()) {
                WTCCalTaskDetailEntity detail = newTaskDetail();
                detail.setSubTaskId(engineState.getSubTaskId());
                detail.setAttFileBoId(attFileInfo.getAttFileBaseBoId());
                detail.setTaskDetailState(WTCTaskDetailStatus.FAIL);
                detail.setRealCalStartDate(null);
                detail.setRealCalEndDate(null);
                detail.setExCode(null);
                // Alarm text is capped at 200 characters plus "...". A 250-character buffer yields
                // its first 200 characters followed by "...". Shorter text only loses one trailing
                // ';'. An empty buffer gives the generic engine-error text.
                if (this.alarmsBuffer.length() > MAX_EXPORT_SIZE) {
                    detail.setExInfo(this.alarmsBuffer.substring(0, MAX_EXPORT_SIZE) + "...");
                } else {
                    String exInfo = this.alarmsBuffer.toString();
                    if (!exInfo.isEmpty() && exInfo.charAt(exInfo.length() - 1) == ';') {
                        exInfo = exInfo.substring(0, exInfo.length() - 1);
                    }
                    detail.setExInfo(exInfo);
                }
                // An empty alarm buffer leaves empty text, which is replaced by a localized
                // engine-error message.
                if (detail.getExInfo() == null || detail.getExInfo().isEmpty()) {
                    detail.setExInfo(ResManager.loadKDString("引擎出错。", "TieExporterStdImpl_11", "wtc-wtes-business"));
                }
                engineCauseFailDetailList.add(detail);
            }
        }
        return engineCauseFailDetailList;
    }

    private void pushAllExcludeDetail2Accumulator() {
        // Excluded people get NOT_ACCOUNT rows keyed by each file's own person id; nothing is
        // added when the exclude list was never set.
        if (null != this.excludeBoList) {
            for (AttPersonRange exBo : this.excludeBoList) {
                // The check avoids serializing the file list to JSON when info logging is off.
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("AttPersonRange.getAttFileInfoList{}", JSON.toJSONString(exBo.getAttFileInfoList()));
                }
                // Excluded ranges without files add no rows.
                if (CollectionUtils.isEmpty(exBo.getAttFileInfoList())) {
                    continue;
                }
                for (AttFileInfo attFileInfo : exBo.getAttFileInfoList()) {
                    List<WTCCalTaskDetailEntity> detailList = detailAccumulator
                            .computeIfAbsent(attFileInfo.getPersonId(), key -> new ArrayList<>(16));

                    WTCCalTaskDetailEntity detail = newTaskDetail();
                    detail.setSubTaskId(engineState.getSubTaskId());
                    detail.setAttFileBoId(attFileInfo.getAttFileBaseBoId());
                    detail.setTaskDetailState(WTCTaskDetailStatus.NOT_ACCOUNT);
                    // Only files that explicitly failed the legal check carry a message.
                    if (Boolean.FALSE.equals(attFileInfo.getLegal())) {
                        detail.setExInfo(attFileInfo.getMessage());
                    }
                    detailList.add(detail);
                }
            }
        }
    }

    /**
     * Returns null until setInitParams has been called.
     */
    public Map<String, Object> getInitParams() {
        return initParams;
    }
}
