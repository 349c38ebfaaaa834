/*
 * Runs every shared case with the calway project param set to "2".
 */
package kd.wtc.wtes.business.util;

import org.junit.BeforeClass;

import kd.wtc.wtbs.common.helper.WTCAppContextHelper;

/**
 * Calway 2: the day-detail way alone.
 */
public class TieContextUtilDayDetailTest extends TieContextUtilCases {

    @BeforeClass
    public static void dayDetailWay() {
        WTCAppContextHelper.getProjectParams().put(CAL_WAY, "2");
    }
}
