/*
 * An abstract JUnit suite that runs TieContextUtil's result-collecting methods on small graphs of
 * data nodes built with TieNodes. Each concrete subclass picks a calway by writing the CAL_WAY
 * project param in a @BeforeClass hook, so every case below runs once per calway. A case builds
 * nodes stamped with a step (OT, ATT, or an ad hoc phase with a NORMAL, OVERROAD or ADDALL result
 * mode) and optional new AttItemValues. It then checks the returned map, keyed by item bid, for
 * summed amounts, day values, parent nodes, labels and trim results.
 */
package kd.wtc.wtes.business.util;

import static kd.wtc.wtes.business.util.TieNodes.ATT;
import static kd.wtc.wtes.business.util.TieNodes.DURATION;
import static kd.wtc.wtes.business.util.TieNodes.OT;
import static kd.wtc.wtes.business.util.TieNodes.TIMES;
import static kd.wtc.wtes.business.util.TieNodes.item;
import static kd.wtc.wtes.business.util.TieNodes.node;
import static kd.wtc.wtes.business.util.TieNodes.step;
import static kd.wtc.wtes.business.util.TieNodes.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.Lists;

import kd.wtc.wtes.business.core.scheme.TieStepIdentity;
import kd.wtc.wtes.business.model.AttItemInstance;
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.ShiftSpec;
import kd.wtc.wtes.business.model.attrecordadjust.AttRecordTrimResult;
import kd.wtc.wtes.business.std.datanode.AttItemValue;
import kd.wtc.wtes.business.std.datanode.TieDataNodeStd;
import kd.wtc.wtes.business.std.datanode.TimeBucket;
import kd.wtc.wtes.common.enums.TiePhaseRusultEnum;
import kd.wtc.wtes.common.util.ILabel;

/**
 * The cases every calway must pass; each subclass sets the calway before TieContextUtil loads.
 */
public abstract class TieContextUtilCases {

    /**
     * Key in WTCAppContextHelper's shared project params. Subclasses put a string value under it
     * before any of their tests run.
     */
    static final String CAL_WAY = "kd.wtc.wtes.business.util.tieContextUtil.calway";

    /**
     * Looks up the instance under spec's bid and returns seconds for DURATION and the item value
     * for anything else. The check is by identity, so only the DURATION constant itself selects
     * seconds. longValue drops any fraction, and a bid missing from result throws
     * NullPointerException.
     */
    static long amount(Map<Long, AttItemValue> result, AttItemSpec spec) {
        AttItemInstance instance = result.get(spec.getBid()).getAttItemInstance();
        return (spec == DURATION ? instance.getSecondDecimal() : instance.getItemValue()).longValue();
    }

    @Test
    public void allPhasesWithNewNodes() {
        TieDataNodeStd ot = node(OT, item(DURATION, 3600), item(TIMES, 1));
        AttRecordTrimResult unhandledTrim = new AttRecordTrimResult();
        // Item value zero, 3600 in the slot that item() uses for seconds, and a trim list holding
        // unhandledTrim, which the assertions later expect to see on the merged DURATION value.
        AttItemInstance split = new AttItemInstance(DURATION, BigDecimal.ZERO, BigDecimal.ONE, BigDecimal.valueOf(3600),
                null, null, Lists.newArrayList(unhandledTrim));
        TieDataNodeStd att = node(ATT, Collections.singletonList(ot), split, item(TIMES, 2));
        AttItemInstance part = item(DURATION, 1800);
        // The anonymous label has only Object identity, so the set check below matches this exact
        // object only.
        ILabel label = new ILabel() { };
        part.getExtraLabels().add(label);
        List<TieDataNodeStd> dataNodes = Arrays.asList(ot, att);
        // Standard seconds of 28800 are the divisor behind the expected day value of the merged
        // DURATION.
        ShiftSpec shiftSpec = new ShiftSpec(1L, "S1", null);
        shiftSpec.setStandardSeconds(28800);

        // Two new DURATION values, one parented by att and carrying the label, one parented by ot;
        // ATT is the current phase.
        Map<Long, AttItemValue> result = TieContextUtil.getAllHandleResultAndAttItemValue(dataNodes, shiftSpec,
                Arrays.asList(value(att, part), value(ot, item(DURATION, 1200))), ATT);

        // the split node keeps only the item its child lacks; the other phase's node stays a leaf
        assertFalse(att.isLeafInPhase());
        assertTrue(ot.isLeafInPhase());
        assertEquals(2, dataNodes.size());
        assertEquals(2, result.size());
        // 3000 = 1800 from att's new value + 1200 from ot's new value; neither node's own 3600 is
        // added.
        assertEquals(3000, amount(result, DURATION));
        // The expected 2 is att's own TIMES item, since no new value carries TIMES; ot's TIMES of
        // 1 is not added.
        assertEquals(2, amount(result, TIMES));
        AttItemValue duration = result.get(DURATION.getBid());
        // 3000 / 28800 = 0.104166666..., which is 0.1041666667 at ten places.
        assertEquals(new BigDecimal("0.1041666667"), duration.getAttItemInstance().getDay());
        // One parent comes from each of the two new values: att and ot.
        assertEquals(2, duration.parentDataNodes().size());
        assertEquals(Collections.singleton(label), duration.getAttItemInstance().getExtraLabels());
        assertEquals(Collections.singletonList(unhandledTrim), duration.getAttItemInstance().getAttRecordTrimResultList());
        assertEquals(Collections.singletonList(att), result.get(TIMES.getBid()).parentDataNodes());
    }

    @Test
    public void curPhaseOnly() {
        TieDataNodeStd ot = node(OT, item(DURATION, 3600), item(TIMES, 1));
        // att lists ot as its parent and carries only DURATION 600.
        List<TieDataNodeStd> dataNodes = Arrays.asList(ot, node(ATT, Collections.singletonList(ot), item(DURATION, 600)));

        // The shift spec is null, and a single time bucket with DURATION 1800 is parented by ot.
        Map<Long, AttItemValue> result = TieContextUtil.getCurPhaseHandleResultAndAttItemValue(dataNodes, null,
                Collections.singletonList(new TimeBucket(Collections.singletonList(item(DURATION, 1800)),
                        Collections.singletonList(ot))), ATT);

        assertEquals(Collections.singleton(DURATION.getBid()), result.keySet());
        // 2400 = the bucket's 1800 + att's own 600; ot's 3600 and TIMES stay out.
        assertEquals(2400, amount(result, DURATION));
        // Without a shift spec, the expected 2 equals the ONE that item() passes for each of the
        // two combined instances, added together.
        assertEquals(new BigDecimal(2), result.get(DURATION.getBid()).getAttItemInstance().getDay());
    }

    @Test
    public void nothingInGivesEmptyMap() {
        // Null or empty node lists and null values are all expected to give an empty map, not an
        // exception.
        assertTrue(TieContextUtil.getAllHandleResultAndAttItemValue(null, null, Collections.emptyList(), ATT).isEmpty());
        assertTrue(TieContextUtil.getCurPhaseHandleResultAndAttItemValue(Collections.emptyList(), null, null, ATT).isEmpty());
        assertTrue(TieContextUtil.getAllHandleResultAttItemValue(null, null).isEmpty());
    }

    @Test
    public void childrenSplittingEveryItemTakeOverTheParent() {
        // att carries both items, and both new values below are parented by att.
        TieDataNodeStd att = node(ATT, item(DURATION, 3600), item(TIMES, 2));

        Map<Long, AttItemValue> result = TieContextUtil.getAllHandleResultAndAttItemValue(Collections.singletonList(att),
                null, Arrays.asList(value(att, item(DURATION, 1000)), value(att, item(TIMES, 1))), ATT);

        // The new values replace att's own items rather than adding to them: 1000, not 4600, and 1
        // below, not 3.
        assertEquals(1000, amount(result, DURATION));
        assertEquals(1, amount(result, TIMES));
    }

    @Test
    public void recordMergeStepCutsLowerPhases() {
        // Phase id 3, phase code, step code, phase index 3 and the NORMAL mode, in the order
        // step() takes them.
        TieStepIdentity record = step(3, "RECORD", "RECORD_1", 3, TiePhaseRusultEnum.NORMAL);
        // A node in the lower OT phase that serves as the record node's parent.
        TieDataNodeStd ot = node(OT, item(TIMES, 1), item(DURATION, 50));

        Map<Long, AttItemValue> result = TieContextUtil.getAllHandleResultAttItemValue(
                Arrays.asList(ot, node(record, Collections.singletonList(ot), item(DURATION, 100))), null);

        // ot's TIMES drops out with its DURATION of 50, and only the record node's 100 is left.
        assertEquals(Collections.singleton(DURATION.getBid()), result.keySet());
        assertEquals(100, amount(result, DURATION));
    }

    @Test
    public void addAllSumsFromTheOverloadPhase() {
        // The ADDALL phase sits at index 9, above every other phase here.
        TieStepIdentity sum = step(9, "SUM", "SUM_1", 9, TiePhaseRusultEnum.ADDALL);
        // The OVERROAD phase sits at index 5, between OT at 1 and the sum phase.
        TieStepIdentity overload = step(5, "OVER", "OVER_1", 5, TiePhaseRusultEnum.OVERROAD);

        Map<Long, AttItemValue> result = TieContextUtil.getAllHandleResultAttItemValue(Arrays.asList(
                node(OT, item(DURATION, 1000)), node(overload, item(DURATION, 100)), node(sum, item(DURATION, 50))), null);
        // 150 = 100 from the overflowing phase + 50 from the sum phase; OT's 1000, at a lower
        // index, is not counted.
        assertEquals(150, amount(result, DURATION));

        result = TieContextUtil.getAllHandleResultAttItemValue(Arrays.asList(
                node(OT, item(DURATION, 1000)), node(ATT, item(DURATION, 100)), node(sum, item(DURATION, 50))), null);
        // With no OVERROAD phase all three count: 1000 + 100 + 50 = 1150.
        assertEquals(1150, amount(result, DURATION));
    }
}
