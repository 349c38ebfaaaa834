/*
 * Base wrapper around a core data node. Step identity, leaf flag and parent links are read from
 * the core, while subclasses say which item instances the node carries.
 */
package kd.wtc.wtes.business.std.datanode;

import java.util.List;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.core.scheme.TieStepIdentity;
import kd.wtc.wtes.business.model.AttItemInstance;
import kd.wtc.wtes.business.model.AttItemSpec;

/**
 * 数据节点：包装一份核心数据
 */
public abstract class TieDataNodeStd {

    private final TieDataNodeCore<? extends TieDataNode> core;

    protected TieDataNodeStd(TieDataNodeCore<? extends TieDataNode> core) {
        this.core = core;
    }

    /**
     * Package-private, so only code in this package, such as the unwrapping helper, can reach the
     * raw core.
     */
    TieDataNodeCore<? extends TieDataNode> getCore() {
        return core;
    }

    public TieStepIdentity getStepIdentity() {
        return core.getStepIdentity();
    }

    public boolean isLeafInPhase() {
        return Boolean.TRUE.equals(core.isLeafInPhase());
    }

    public List<TieDataNodeStd> parentDataNodes() {
        return core.getData().parentDataNodes();
    }

    /**
     * @return 节点上的考勤项目实例
     */
    public abstract List<AttItemInstance> getAttItemInstances();

    /**
     * Linear scan using equals on the spec; an empty instance list gives false.
     */
    public boolean containsAttItem(AttItemSpec attItemSpec) {
        for (AttItemInstance attItemInstance : getAttItemInstances()) {
            if (attItemInstance.getAttItemSpec().equals(attItemSpec)) {
                return true;
            }
        }
        return false;
    }
}
