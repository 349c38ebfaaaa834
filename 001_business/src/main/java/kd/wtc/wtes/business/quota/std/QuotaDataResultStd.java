/*
 * Immutable outcome of a quota evaluation, created only through the two factories: a success
 * carries the produced data nodes and no message, and an exclusion carries a message and an empty
 * node list.
 */
package kd.wtc.wtes.business.quota.std;

import java.util.Collections;
import java.util.List;

import kd.wtc.wtes.business.quota.datanode.QuotaDataNode;

/**
 * 定额评估结果：成功时带生成的数据节点，排除时带原因
 */
public class QuotaDataResultStd {

    private final boolean success;

    private final List<QuotaDataNode> dataNodes;

    private final QuotaMessageStd message;

    private QuotaDataResultStd(boolean success, List<QuotaDataNode> dataNodes, QuotaMessageStd message) {
        this.success = success;
        this.dataNodes = dataNodes;
        this.message = message;
    }

    public static QuotaDataResultStd success(List<QuotaDataNode> dataNodes) {
        return new QuotaDataResultStd(true, dataNodes, null);
    }

    public static QuotaDataResultStd exclusion(QuotaMessageStd message) {
        // An exclusion gets an empty list rather than null, so callers can iterate getDataNodes
        // without checking isSuccess first.
        return new QuotaDataResultStd(false, Collections.emptyList(), message);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<QuotaDataNode> getDataNodes() {
        return dataNodes;
    }

    public QuotaMessageStd getMessage() {
        return message;
    }
}
