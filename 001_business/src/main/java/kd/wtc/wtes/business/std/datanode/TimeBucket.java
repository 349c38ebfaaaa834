/*
 * Data node for a time bucket; it keeps the item instances it was given and a copy of its parent
 * nodes.
 */
package kd.wtc.wtes.business.std.datanode;

import java.util.Collection;
import java.util.List;

import com.google.common.collect.Lists;

import kd.wtc.wtes.business.model.AttItemInstance;

/**
 * 时间段：带有其考勤项目实例
 */
public class TimeBucket implements TieDataNode {

    private final List<AttItemInstance> attItemInstances;

    private final List<TieDataNodeStd> parentDataNodes;

    public TimeBucket(List<AttItemInstance> attItemInstances, Collection<? extends TieDataNodeStd> parentDataNodes) {
        // Instances are stored as passed, while parents are copied into a new list, so later
        // changes to the caller's parent collection do not reach this node.
        this.attItemInstances = attItemInstances;
        this.parentDataNodes = Lists.newArrayList(parentDataNodes);
    }

    @Override
    public List<TieDataNodeStd> parentDataNodes() {
        return parentDataNodes;
    }

    public List<AttItemInstance> getAttItemInstances() {
        return attItemInstances;
    }
}
