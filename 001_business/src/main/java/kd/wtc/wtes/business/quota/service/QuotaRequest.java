/*
 * Mutable request bean. Task and subtask ids read 0 and the version reads null until set.
 * AbstractQuotaExporter.setQuotaRequest receives it.
 */
package kd.wtc.wtes.business.quota.service;

/**
 * 定额计算请求：任务、子任务与版本
 */
public class QuotaRequest {

    private long taskId;

    private long subTaskId;

    private String version;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
