/*
 * Immutable message about one person's calculation line, used with
 * IQuotaLineExporter.addCacheLine.
 */
package kd.wtc.wtes.business.quota.model;

/**
 * 定额计算流水线的状态消息：人员、消息及消息级别名称
 */
public class QuotaLineState {

    private final long attPersonId;

    private final String message;

    /**
     * A plain string, not a QuotaMsgLevel, so any text is accepted.
     */
    private final String messageLevel;

    public QuotaLineState(long attPersonId, String message, String messageLevel) {
        this.attPersonId = attPersonId;
        this.message = message;
        this.messageLevel = messageLevel;
    }

    public long getAttPersonId() {
        return attPersonId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageLevel() {
        return messageLevel;
    }
}
