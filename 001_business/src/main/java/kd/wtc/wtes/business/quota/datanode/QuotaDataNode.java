package kd.wtc.wtes.business.quota.datanode;

import java.util.List;

import kd.wtc.wtes.business.quota.std.QuotaDataNodeStd;

/**
 * 定额数据：由定额步骤生成，记下它所由来的节点
 */
public interface QuotaDataNode {

    /**
     * @return 父节点，没有时为空列表
     */
    List<QuotaDataNodeStd> parentDataNodes();
}
