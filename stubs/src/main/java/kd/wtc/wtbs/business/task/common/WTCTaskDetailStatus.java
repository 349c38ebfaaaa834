// Stand-in for the host platform's task detail states, each with the code stored on a detail.
package kd.wtc.wtbs.business.task.common;

public enum WTCTaskDetailStatus {
    NOT_ACCOUNT("A"),
    ACCOUNTING("B"),
    SUCCESS("C"),
    FAIL("D");

    public final String code;

    WTCTaskDetailStatus(String code) {
        this.code = code;
    }
}
