/*
 * Mutable holder for an engine run's task id, subtask id and version, plus its begin, end and
 * status-refresh times. Fields read 0 or null until set.
 */
package kd.wtc.wtes.business.quota.model;

import java.util.Date;

/**
 * 定额计算引擎的任务信息与运行时间
 */
public class QuotaEngineState {

    /**
     * Getter and setter names follow this lowercase field name.
     */
    private long taskid;

    private long subTaskId;

    private String version;

    private Date beginTime;

    private Date endTime;

    /**
     * Changes only through its setter. Nothing in this class relates it to beginTime or endTime.
     */
    private Date taskStatusRefreshTime;

    public long getTaskid() {
        return taskid;
    }

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }

    public long getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(long subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getTaskStatusRefreshTime() {
        return taskStatusRefreshTime;
    }

    public void setTaskStatusRefreshTime(Date taskStatusRefreshTime) {
        this.taskStatusRefreshTime = taskStatusRefreshTime;
    }
}
