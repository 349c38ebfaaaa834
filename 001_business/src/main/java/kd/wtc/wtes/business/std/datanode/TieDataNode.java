package kd.wtc.wtes.business.std.datanode;

import java.util.List;

/**
 * 核算数据：由步骤生成，记下它所由来的节点
 */
public interface TieDataNode {

    /**
     * @return 父节点，没有时为空列表
     */
    List<TieDataNodeStd> parentDataNodes();
}
