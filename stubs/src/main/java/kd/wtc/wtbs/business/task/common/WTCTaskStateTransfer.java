// Stand-in for the host platform's task state transfer: records each sub-task's closing state in memory.
package kd.wtc.wtbs.business.task.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.wtc.wtbs.business.caltask.common.WTCCalSubTaskEntity;

public class WTCTaskStateTransfer {

    private static final Map<String, WTCCalSubTaskEntity> SUB_TASKS = new ConcurrentHashMap<>();

    /**
     * Records the sub-task with its state and counts; refuses a sub-task already closed.
     */
    public static boolean transferToSpecialStateSub(long subTaskId, long taskId, WTCCalSubTaskEntity subTask,
                                                    String entityNumber) {
        return SUB_TASKS.putIfAbsent(entityNumber + '#' + subTaskId, subTask) == null;
    }

    /**
     * The recorded sub-task, or null when it was never closed.
     */
    public static WTCCalSubTaskEntity getSubTask(String entityNumber, long subTaskId) {
        return SUB_TASKS.get(entityNumber + '#' + subTaskId);
    }
}
