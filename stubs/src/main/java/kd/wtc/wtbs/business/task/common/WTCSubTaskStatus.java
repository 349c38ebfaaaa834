// Stand-in for the host platform's sub-task states: the closing states a calculation sub-task reaches.
package kd.wtc.wtbs.business.task.common;

public enum WTCSubTaskStatus {
    FINISHED,
    ERROR,
    TERMINATED
}
