/*
 * Wraps a core whose data is a single AttItemValue and exposes its one item instance as a
 * one-element list.
 */
package kd.wtc.wtes.business.std.datanode;

import java.util.Collections;
import java.util.List;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.model.AttItemInstance;

/**
 * 考勤项目值节点
 */
public class AttItemValueStd extends TieDataNodeStd {

    private final TieDataNodeCore<AttItemValue> core;

    public AttItemValueStd(TieDataNodeCore<AttItemValue> core) {
        super(core);
        // Keeps its own typed core reference so getData returns AttItemValue without a cast.
        this.core = core;
    }

    @Override
    public List<AttItemInstance> getAttItemInstances() {
        return Collections.singletonList(core.getData().getAttItemInstance());
    }
}
