/*
 * Wraps one core data node for the quota stage; its only query reads whether that core is a leaf
 * in its phase.
 */
package kd.wtc.wtes.business.quota.std;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.quota.datanode.QuotaDataNode;

/**
 * 定额数据节点：包装一份核心数据
 */
public abstract class QuotaDataNodeStd {

    private final TieDataNodeCore<? extends QuotaDataNode> core;

    protected QuotaDataNodeStd(TieDataNodeCore<? extends QuotaDataNode> core) {
        this.core = core;
    }

    /**
     * 本阶段内没有由它拆分出的节点时为叶子节点
     */
    public boolean isLeaf() {
        // Boolean.TRUE.equals treats a null flag as false instead of failing on unboxing.
        return Boolean.TRUE.equals(core.isLeafInPhase());
    }
}
