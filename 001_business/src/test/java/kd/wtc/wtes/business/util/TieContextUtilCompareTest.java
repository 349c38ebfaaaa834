/*
 * Runs the shared cases under calway "3" and adds one case whose two calls are expected to end in
 * a WtesException.
 */
package kd.wtc.wtes.business.util;

import static kd.wtc.wtes.business.util.TieNodes.ATT;
import static kd.wtc.wtes.business.util.TieNodes.DURATION;
import static kd.wtc.wtes.business.util.TieNodes.TIMES;
import static kd.wtc.wtes.business.util.TieNodes.item;
import static kd.wtc.wtes.business.util.TieNodes.node;
import static kd.wtc.wtes.business.util.TieNodes.value;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.wtc.wtbs.common.helper.WTCAppContextHelper;
import kd.wtc.wtes.business.std.datanode.TieDataNodeStd;
import kd.wtc.wtes.common.lang.WtesException;

/**
 * Calway 3: both ways, compared.
 */
public class TieContextUtilCompareTest extends TieContextUtilCases {

    @BeforeClass
    public static void compareWay() {
        // Set in @BeforeClass, so the value is already present before any inherited case in this
        // class runs.
        WTCAppContextHelper.getProjectParams().put(CAL_WAY, "3");
    }

    /**
     * The expectation is met if either call throws WtesException. The first call splits att with a
     * TIMES value that att itself lacks.
     */
    @Test(expected = WtesException.class)
    public void waysDisagreeingThrow() {
        TieDataNodeStd att = node(ATT, item(DURATION, 3600));
        TieContextUtil.getAllHandleResultAndAttItemValue(Collections.singletonList(att), null,
                Collections.singletonList(value(att, item(TIMES, 1))), ATT);
        // without its child the split node is no result, but the old way still reads its handle flag
        TieContextUtil.getAllHandleResultAttItemValue(Collections.singletonList(att), null);
    }
}
