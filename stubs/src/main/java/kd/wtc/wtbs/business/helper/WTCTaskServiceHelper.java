// Stand-in for the host platform's task service: keeps the task details of each entity in memory.
package kd.wtc.wtbs.business.helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.wtc.wtbs.business.caltask.common.WTCCalTaskDetailEntity;
import kd.wtc.wtbs.business.caltask.common.tie.TieCalTaskDetail;
import kd.wtc.wtbs.business.task.common.WTCTaskDetailStatus;

public class WTCTaskServiceHelper {

    private static final Map<String, List<WTCCalTaskDetailEntity>> DETAILS = new ConcurrentHashMap<>();

    /**
     * Adds a detail to the entity's details, as the host does when it creates a task.
     */
    public static void addTaskDetail(String entityNumber, WTCCalTaskDetailEntity detail) {
        stored(entityNumber).add(detail);
    }

    /**
     * Writes the state, message and real dates of each detail onto the stored detail of the same
     * sub-task and file; details with no stored match are skipped.
     */
    public static void batchUpdateTaskDetailInfoBySubTaskIdAndAttFileBoId(List<WTCCalTaskDetailEntity> details,
                                                                         String entityNumber) {
        for (WTCCalTaskDetailEntity detail : details) {
            for (WTCCalTaskDetailEntity target : stored(entityNumber)) {
                if (target.getSubTaskId() == detail.getSubTaskId() && target.getAttFileBoId() == detail.getAttFileBoId()) {
                    copyInfo(detail, target);
                }
            }
        }
    }

    /**
     * Copies of the stored details of the task (0 for any task) and sub-task that pass the filter.
     */
    public static List<WTCCalTaskDetailEntity> batchLoadTaskDetailByTaskIdAndSubTaskId(String entityNumber, long taskId,
                                                                                      long subTaskId, QFilter filter) {
        return select(entityNumber, taskId, subTaskId).stream()
                .filter(detail -> filter == null || filter.test(toRow(detail)))
                .map(detail -> {
                    WTCCalTaskDetailEntity copy = new TieCalTaskDetail();
                    copy.setTaskId(detail.getTaskId());
                    copy.setSubTaskId(detail.getSubTaskId());
                    copy.setAttPersonId(detail.getAttPersonId());
                    copy.setAttFileBoId(detail.getAttFileBoId());
                    copyInfo(detail, copy);
                    return copy;
                })
                .collect(Collectors.toList());
    }

    /**
     * File counts by state, and person counts: a person fails with any failed file, else succeeds
     * with any succeeded file, else is not run.
     */
    public static Map<String, Integer> taskDetailStateCount(String entityNumber, long taskId, long subTaskId) {
        List<WTCCalTaskDetailEntity> details = select(entityNumber, taskId, subTaskId);
        Map<String, Integer> counts = new HashMap<>(8);
        counts.put("succeedattfile", count(details, WTCTaskDetailStatus.SUCCESS));
        counts.put("failedattfile", count(details, WTCTaskDetailStatus.FAIL));
        counts.put("notrunattfile", details.size() - counts.get("succeedattfile") - counts.get("failedattfile"));
        Map<Long, List<WTCCalTaskDetailEntity>> byPerson =
                details.stream().collect(Collectors.groupingBy(WTCCalTaskDetailEntity::getAttPersonId));
        int failed = 0;
        int succeed = 0;
        for (List<WTCCalTaskDetailEntity> personDetails : byPerson.values()) {
            if (count(personDetails, WTCTaskDetailStatus.FAIL) > 0) {
                failed++;
            } else if (count(personDetails, WTCTaskDetailStatus.SUCCESS) > 0) {
                succeed++;
            }
        }
        counts.put("succeedattperson", succeed);
        counts.put("failedattperson", failed);
        counts.put("notrunattperson", byPerson.size() - succeed - failed);
        return counts;
    }

    private static List<WTCCalTaskDetailEntity> stored(String entityNumber) {
        return DETAILS.computeIfAbsent(entityNumber, key -> new CopyOnWriteArrayList<>());
    }

    private static List<WTCCalTaskDetailEntity> select(String entityNumber, long taskId, long subTaskId) {
        return stored(entityNumber).stream()
                .filter(detail -> (taskId == 0L || detail.getTaskId() == taskId) && detail.getSubTaskId() == subTaskId)
                .collect(Collectors.toList());
    }

    private static int count(List<WTCCalTaskDetailEntity> details, WTCTaskDetailStatus state) {
        return (int) details.stream().filter(detail -> detail.getTaskDetailState() == state).count();
    }

    private static void copyInfo(WTCCalTaskDetailEntity from, WTCCalTaskDetailEntity to) {
        to.setTaskDetailState(from.getTaskDetailState());
        to.setExCode(from.getExCode());
        to.setExInfo(from.getExInfo());
        to.setRealCalStartDate(from.getRealCalStartDate());
        to.setRealCalEndDate(from.getRealCalEndDate());
    }

    /**
     * The detail as a record, for the filter: its ids and the code of its state.
     */
    private static DynamicObject toRow(WTCCalTaskDetailEntity detail) {
        DynamicObject row = new DynamicObject();
        row.set("task", detail.getTaskId());
        row.set("subtask", detail.getSubTaskId());
        row.set("attperson", detail.getAttPersonId());
        row.set("attfilebo", detail.getAttFileBoId());
        row.set("taskdetailstate", detail.getTaskDetailState() == null ? null : detail.getTaskDetailState().code);
        return row;
    }
}
