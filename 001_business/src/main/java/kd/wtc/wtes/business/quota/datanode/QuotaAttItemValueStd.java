/*
 * Typed data node whose data is a QuotaAttItemValue. The getters read through the core on each
 * call, so they always reflect whatever data the core currently holds.
 */
package kd.wtc.wtes.business.quota.datanode;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.model.rlqt.QTRule;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.std.QuotaDataNodeStd;

/**
 * 定额项目值节点
 */
public class QuotaAttItemValueStd extends QuotaDataNodeStd {

    private final TieDataNodeCore<QuotaAttItemValue> core;

    /**
     * The same core goes to the superclass and is also kept here with its precise type, so the
     * getters need no cast.
     */
    public QuotaAttItemValueStd(TieDataNodeCore<QuotaAttItemValue> core) {
        super(core);
        this.core = core;
    }

    public QuotaAttItemInstance getAttItemInstance() {
        return core.getData().getAttItemInstance();
    }

    public QTRule getMatchedRule() {
        return core.getData().getMatchedRule();
    }
}
