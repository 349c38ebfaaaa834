/*
 * Static fixtures for the TieContextUtil tests: two item specs (bid 10 duration, bid 20 times) and
 * two NORMAL steps, OT at phase index 1 and ATT at 2. item builds one instance, node wraps a
 * TimeBucket of items and parents in a core stamped with the step and then in a TimeBucketStd, and
 * value ties an instance to one parent node. Tests look results up by these specs' bids.
 */
package kd.wtc.wtes.business.util;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.core.scheme.TiePhaseIdentity;
import kd.wtc.wtes.business.core.scheme.TieStepIdentity;
import kd.wtc.wtes.business.model.AttItemInstance;
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.attitem.DataType;
import kd.wtc.wtes.business.std.datanode.AttItemValue;
import kd.wtc.wtes.business.std.datanode.TieDataNodeStd;
import kd.wtc.wtes.business.std.datanode.TimeBucket;
import kd.wtc.wtes.business.std.datanode.TimeBucketStd;
import kd.wtc.wtes.common.enums.TiePhaseRusultEnum;

/**
 * Test data: attendance items, steps and data nodes.
 */
final class TieNodes {

    static final AttItemSpec DURATION = new AttItemSpec(10L, DataType.DURATION, "hour");

    static final AttItemSpec TIMES = new AttItemSpec(20L, DataType.TIMES, "times");

    static final TieStepIdentity OT = step(1, "OT", "OT_1", 1, TiePhaseRusultEnum.NORMAL);

    /**
     * ATT's index 2 puts it above OT. The shared cases pass it as the current phase.
     */
    static final TieStepIdentity ATT = step(2, "ATT", "ATT_1", 2, TiePhaseRusultEnum.NORMAL);

    private TieNodes() {
    }

    /**
     * The phase identity carries id, code, index and result mode, and the step adds only its own
     * code on top.
     */
    static TieStepIdentity step(long phaseId, String phase, String step, int index, TiePhaseRusultEnum result) {
        return new TieStepIdentity(step, new TiePhaseIdentity(phaseId, phase, index, result));
    }

    /**
     * An instance whose seconds and item value are both the given value.
     */
    static AttItemInstance item(AttItemSpec spec, long value) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        // The slot between value and seconds always gets ONE.
        return new AttItemInstance(spec, decimal, BigDecimal.ONE, decimal, null, null, null);
    }

    /**
     * An existing node: a time bucket made by the step, with its parents.
     */
    static TieDataNodeStd node(TieStepIdentity step, List<TieDataNodeStd> parents, AttItemInstance... items) {
        // The core holds the bucket and the step. TimeBucketStd is the node type that
        // TieContextUtil receives.
        TieDataNodeCore<TimeBucket> core = new TieDataNodeCore<>();
        core.setData(new TimeBucket(Arrays.asList(items), parents));
        core.setStepIdentity(step);
        return new TimeBucketStd(core);
    }

    static TieDataNodeStd node(TieStepIdentity step, AttItemInstance... items) {
        // Without parents the node has no link to a lower phase.
        return node(step, Collections.emptyList(), items);
    }

    static AttItemValue value(TieDataNodeStd parent, AttItemInstance item) {
        // The value lists exactly one parent node.
        return AttItemValue.builder().parentDataNodes(Collections.singletonList(parent)).attItemInstance(item).build();
    }
}
