/*
 * Turns wrapped data nodes back into their cores, one per input in the same order; the element
 * type T is chosen by the caller and is not checked.
 */
package kd.wtc.wtes.business.std.datanode;

import java.util.List;

import com.google.common.collect.Lists;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;

/**
 * 数据节点与其核心数据之间的转换
 */
public class TieDataNodeWrapperStd {

    /**
     * 取出各节点的核心数据，顺序不变
     */
    @SuppressWarnings("unchecked")
    public <T> List<TieDataNodeCore<T>> unwrap(List<? extends TieDataNodeStd> dataNodes) {
        List<TieDataNodeCore<T>> cores = Lists.newArrayListWithExpectedSize(dataNodes.size());
        for (TieDataNodeStd dataNode : dataNodes) {
            cores.add((TieDataNodeCore<T>) dataNode.getCore());
        }
        return cores;
    }
}
