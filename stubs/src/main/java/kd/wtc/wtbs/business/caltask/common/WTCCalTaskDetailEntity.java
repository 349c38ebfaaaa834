// Stand-in for the host platform's calculation task detail: one attendance file's outcome within a sub-task.
package kd.wtc.wtbs.business.caltask.common;

import java.util.Date;

import kd.wtc.wtbs.business.task.common.WTCTaskDetailStatus;

public class WTCCalTaskDetailEntity {

    private long attPersonId;

    private long taskId;

    private long subTaskId;

    private long attFileBoId;

    private Date realCalStartDate;

    private Date realCalEndDate;

    private String exCode;

    private String exInfo;

    private WTCTaskDetailStatus taskDetailState;

    public long getAttPersonId() {
        return attPersonId;
    }

    public void setAttPersonId(long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(long subTaskId) {
        this.subTaskId = subTaskId;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public Date getRealCalStartDate() {
        return realCalStartDate;
    }

    public void setRealCalStartDate(Date realCalStartDate) {
        this.realCalStartDate = realCalStartDate;
    }

    public Date getRealCalEndDate() {
        return realCalEndDate;
    }

    public void setRealCalEndDate(Date realCalEndDate) {
        this.realCalEndDate = realCalEndDate;
    }

    public String getExCode() {
        return exCode;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public WTCTaskDetailStatus getTaskDetailState() {
        return taskDetailState;
    }

    public void setTaskDetailState(WTCTaskDetailStatus taskDetailState) {
        this.taskDetailState = taskDetailState;
    }
}
