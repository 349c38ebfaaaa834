/*
 * Wraps a core holding a TimeBucket and returns that bucket's own item instance list, unlike the
 * single-item node, which builds a one-element list.
 */
package kd.wtc.wtes.business.std.datanode;

import java.util.List;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.model.AttItemInstance;

/**
 * 时间段节点
 */
public class TimeBucketStd extends TieDataNodeStd {

    private final TieDataNodeCore<TimeBucket> core;

    public TimeBucketStd(TieDataNodeCore<TimeBucket> core) {
        super(core);
        this.core = core;
    }

    @Override
    public List<AttItemInstance> getAttItemInstances() {
        return core.getData().getAttItemInstances();
    }
}
